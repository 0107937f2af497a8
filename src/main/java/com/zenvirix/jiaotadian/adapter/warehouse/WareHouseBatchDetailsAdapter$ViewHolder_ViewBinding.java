/*
 * Connects a WareHouseBatchDetailsAdapter row holder to its views: the constructor looks up four
 * required TextViews by id in the row view and stores them in the holder's fields, and unbind
 * clears those fields again. Unbind can only succeed once, because it drops its own target
 * reference first.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class WareHouseBatchDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WareHouseBatchDetailsAdapter.ViewHolder target;

  public WareHouseBatchDetailsAdapter$ViewHolder_ViewBinding(WareHouseBatchDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    WareHouseBatchDetailsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvCount = null;
    target.tvTime = null;
    target.tvName = null;
  }
}

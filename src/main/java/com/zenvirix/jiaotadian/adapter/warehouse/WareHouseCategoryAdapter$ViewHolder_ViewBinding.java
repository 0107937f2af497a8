/*
 * Fills the single tvTitle field of a WareHouseCategoryAdapter row holder from the row view and
 * clears it again on unbind; a second unbind throws because the target reference is dropped on the
 * first.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class WareHouseCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WareHouseCategoryAdapter.ViewHolder target;

  public WareHouseCategoryAdapter$ViewHolder_ViewBinding(WareHouseCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WareHouseCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}

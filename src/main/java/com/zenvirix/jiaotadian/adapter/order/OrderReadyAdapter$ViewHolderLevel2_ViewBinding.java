/*
 * Binds the name, time and count text views and the bottom divider of an
 * OrderReadyAdapter.ViewHolderLevel2 row, and clears them again on unbind.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class OrderReadyAdapter$ViewHolderLevel2_ViewBinding implements Unbinder {
  private OrderReadyAdapter.ViewHolderLevel2 target;

  public OrderReadyAdapter$ViewHolderLevel2_ViewBinding(
          OrderReadyAdapter.ViewHolderLevel2 target, View source) {
    this.target = target;

    // The level-0 binding also binds this id name. Each lookup searches only its own row view, so
    // the two rows do not clash.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_order_ready_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_order_ready_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_order_ready_num, "field 'tvNum'", TextView.class);
    target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
  }

  @Override
  public void unbind() {
    OrderReadyAdapter.ViewHolderLevel2 target = this.target;
    // Only one unbind per binding is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvNum = null;
    target.vBottomDivider = null;
  }
}

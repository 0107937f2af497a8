/*
 * Binds the three views of an OrderReadyAdapter.ViewHolderLevel0 row (a divider, a head image and
 * a name text), all looked up under the row view passed to the constructor, and clears them on
 * unbind.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class OrderReadyAdapter$ViewHolderLevel0_ViewBinding implements Unbinder {
  private OrderReadyAdapter.ViewHolderLevel0 target;

  public OrderReadyAdapter$ViewHolderLevel0_ViewBinding(
          OrderReadyAdapter.ViewHolderLevel0 target, View source) {
    this.target = target;

    // The divider is bound as a plain View, while the other two are checked against their classes.
    target.vDivider = Utils.findRequiredView(source, R.id.v_order_ready_line, "field 'vDivider'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_order_ready_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_order_ready_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderReadyAdapter.ViewHolderLevel0 target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;
    target.ivHead = null;
    target.tvName = null;
  }
}

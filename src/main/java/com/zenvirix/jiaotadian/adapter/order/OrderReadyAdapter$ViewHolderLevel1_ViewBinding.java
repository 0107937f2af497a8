/*
 * Binds the six views of an OrderReadyAdapter.ViewHolderLevel1 row under the given row view and
 * clears them on unbind. If any required id is missing from that layout, the constructor throws an
 * IllegalStateException naming the field.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class OrderReadyAdapter$ViewHolderLevel1_ViewBinding implements Unbinder {
  private OrderReadyAdapter.ViewHolderLevel1 target;

  public OrderReadyAdapter$ViewHolderLevel1_ViewBinding(
          OrderReadyAdapter.ViewHolderLevel1 target, View source) {
    this.target = target;

    // The adapter fills the name, status icon and count views for every level-1 row. It shows or
    // hides the arrow, the title block and the bottom divider according to the level of the next
    // row.
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_ready_sku_name, "field 'tvSkuName'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_ready_sku_type, "field 'ivType'", ImageView.class);
    target.tvSkuNum = Utils.findRequiredViewAsType(source, R.id.tv_ready_sku_num, "field 'tvSkuNum'", TextView.class);
    target.ivReadyArrow = Utils.findRequiredViewAsType(source, R.id.iv_ready_arrow, "field 'ivReadyArrow'", ImageView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_ready_title, "field 'linearTitle'", LinearLayout.class);
    target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
  }

  @Override
  public void unbind() {
    OrderReadyAdapter.ViewHolderLevel1 target = this.target;
    // Nulling target first makes any later unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkuName = null;
    target.ivType = null;
    target.tvSkuNum = null;
    target.ivReadyArrow = null;
    target.linearTitle = null;
    target.vBottomDivider = null;
  }
}

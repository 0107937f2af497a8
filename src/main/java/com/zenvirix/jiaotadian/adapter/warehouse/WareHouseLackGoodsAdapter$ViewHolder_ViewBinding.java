/*
 * Connects a WareHouseLackGoodsAdapter row holder to its ten views. The constructor finds each one
 * by id in the row view, using typed lookups for the text views, layouts and the expandable list
 * and an untyped lookup for the divider, and unbind nulls all ten fields. The first unbind clears
 * the target reference, so calling unbind again throws instead of touching the holder.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.ExpandableView.MyExpandableListView;

public class WareHouseLackGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WareHouseLackGoodsAdapter.ViewHolder target;

  public WareHouseLackGoodsAdapter$ViewHolder_ViewBinding(WareHouseLackGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvStatusView = Utils.findRequiredViewAsType(source, R.id.tv_status_view, "field 'tvStatusView'", TextView.class);
    // The expandable list is looked up as MyExpandableListView, so the layout's view with this id
    // must be of that type or the lookup fails.
    target.myExpandableListView = Utils.findRequiredViewAsType(source, R.id.myExpandableListView, "field 'myExpandableListView'", MyExpandableListView.class);
    target.tvWriteRecord = Utils.findRequiredViewAsType(source, R.id.tv_write_record, "field 'tvWriteRecord'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.linearMenu = Utils.findRequiredViewAsType(source, R.id.linear_menu, "field 'linearMenu'", LinearLayout.class);
    target.tvCancelMsg = Utils.findRequiredViewAsType(source, R.id.tv_cancel_msg, "field 'tvCancelMsg'", TextView.class);
    target.tvChangeMsg = Utils.findRequiredViewAsType(source, R.id.tv_change_msg, "field 'tvChangeMsg'", TextView.class);
    // The divider needs no specific type, so the plain required lookup is enough; it is only
    // toggled for visibility.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.linearRemark = Utils.findRequiredViewAsType(source, R.id.linear_remark, "field 'linearRemark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WareHouseLackGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimer = null;
    target.tvStatusView = null;
    target.myExpandableListView = null;
    target.tvWriteRecord = null;
    target.tvRemark = null;
    target.linearMenu = null;
    target.tvCancelMsg = null;
    target.tvChangeMsg = null;
    target.vDivider = null;
    target.linearRemark = null;
  }
}

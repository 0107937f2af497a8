/*
 * Connects a WareHouseProduceAdapter row holder to its thirteen views. The constructor finds each
 * one by id in the row view, using typed lookups for the text views, layouts and expandable list
 * and an untyped one for the divider, and unbind nulls all thirteen fields. The target reference
 * is cleared first, so a second unbind throws rather than running again.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.ExpandableView.MyExpandableListView;

public class WareHouseProduceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WareHouseProduceAdapter.ViewHolder target;

  public WareHouseProduceAdapter$ViewHolder_ViewBinding(WareHouseProduceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvStatusView = Utils.findRequiredViewAsType(source, R.id.tv_status_view, "field 'tvStatusView'", TextView.class);
    // The view with this id must be a MyExpandableListView; a different type makes the required
    // lookup fail with an exception naming this field.
    target.myExpandableListView = Utils.findRequiredViewAsType(source, R.id.myExpandableListView, "field 'myExpandableListView'", MyExpandableListView.class);
    target.tvWriteRecord = Utils.findRequiredViewAsType(source, R.id.tv_write_record, "field 'tvWriteRecord'", TextView.class);
    // The transport layout and text and the receive-confirm text are bound here even though the
    // produce adapter hides the layout and the confirm text on every bind.
    target.linearTvTransport = Utils.findRequiredViewAsType(source, R.id.linear_tv_transport, "field 'linearTvTransport'", LinearLayout.class);
    target.tvTransport = Utils.findRequiredViewAsType(source, R.id.tv_transport, "field 'tvTransport'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.linearMenu = Utils.findRequiredViewAsType(source, R.id.linear_menu, "field 'linearMenu'", LinearLayout.class);
    target.tvCancelMsg = Utils.findRequiredViewAsType(source, R.id.tv_cancel_msg, "field 'tvCancelMsg'", TextView.class);
    target.tvProduceFinish = Utils.findRequiredViewAsType(source, R.id.tv_produce_finish, "field 'tvProduceFinish'", TextView.class);
    target.tvReceiverMsg = Utils.findRequiredViewAsType(source, R.id.tv_receiver_msg, "field 'tvReceiverMsg'", TextView.class);
    // Only visibility is changed on the divider, so an untyped required lookup suffices.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.linearRemark = Utils.findRequiredViewAsType(source, R.id.linear_remark, "field 'linearRemark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WareHouseProduceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimer = null;
    target.tvStatusView = null;
    target.myExpandableListView = null;
    target.tvWriteRecord = null;
    target.linearTvTransport = null;
    target.tvTransport = null;
    target.tvRemark = null;
    target.linearMenu = null;
    target.tvCancelMsg = null;
    target.tvProduceFinish = null;
    target.tvReceiverMsg = null;
    target.vDivider = null;
    target.linearRemark = null;
  }
}

/*
 * Connects each field of StoreOrderListAdapter.ViewHolder to its view inside an inflated order
 * row, looking each one up by resource id. ButterKnife.bind(this, view) in the ViewHolder
 * constructor finds this class by the holder's binary name plus "_ViewBinding" and runs its
 * constructor. Binding has to finish before getView touches any holder field, and every lookup is
 * required, so a layout without one of these ids fails at bind time instead of leaving a null
 * field. unbind releases all the view references and may be called only once per binding.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class StoreOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled in. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private StoreOrderListAdapter.ViewHolder target;

    public StoreOrderListAdapter$ViewHolder_ViewBinding(StoreOrderListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // marginView is declared as a plain View, so findRequiredView only checks that the id
        // exists and does no cast.
        viewHolder.marginView = Utils.findRequiredView(view, R.id.view_order_margin, "field 'marginView'");
        // findRequiredViewAsType also casts the found view. The quoted field text is used only in
        // the exception message when the id is missing or the type is wrong.
        viewHolder.orderStateTextView = Utils.findRequiredViewAsType(view, R.id.state_tv, "field 'orderStateTextView'", TextView.class);
        viewHolder.orderNumTextView = Utils.findRequiredViewAsType(view, R.id.order_num_tv, "field 'orderNumTextView'", TextView.class);
        viewHolder.orderNo = Utils.findRequiredViewAsType(view, R.id.order_no, "field 'orderNo'", TextView.class);
        viewHolder.orderPriceTextView = Utils.findRequiredViewAsType(view, R.id.order_price_tv, "field 'orderPriceTextView'", TextView.class);
        viewHolder.btn2TextView = Utils.findRequiredViewAsType(view, R.id.btn2_tv, "field 'btn2TextView'", TextView.class);
        viewHolder.btn1TextView = Utils.findRequiredViewAsType(view, R.id.btn1_tv, "field 'btn1TextView'", TextView.class);
        // btnLinearLayout and goodsLinearLayout are containers. getView adds a fresh goods view
        // for each goods entry into goodsLinearLayout on every bind.
        viewHolder.btnLinearLayout = Utils.findRequiredViewAsType(view, R.id.linearLayout_btn, "field 'btnLinearLayout'", LinearLayout.class);
        viewHolder.goodsLinearLayout = Utils.findRequiredViewAsType(view, R.id.ll_goods_layout_goods_info, "field 'goodsLinearLayout'", LinearLayout.class);
        viewHolder.btn3TextView = Utils.findRequiredViewAsType(view, R.id.btn3_tv, "field 'btn3TextView'", TextView.class);
        viewHolder.btn4TextView = Utils.findRequiredViewAsType(view, R.id.btn4_tv, "field 'btn4TextView'", TextView.class);
        // timeRelative, timeTv and timeTvTag form the time row. getView fills in the label and
        // value according to the order state.
        viewHolder.timeRelative = Utils.findRequiredViewAsType(view, R.id.relativeLayout_order_info, "field 'timeRelative'", RelativeLayout.class);
        viewHolder.timeTv = Utils.findRequiredViewAsType(view, R.id.time_tv, "field 'timeTv'", TextView.class);
        viewHolder.timeTvTag = Utils.findRequiredViewAsType(view, R.id.time_tag_tv, "field 'timeTvTag'", TextView.class);
        viewHolder.finishTagImage = Utils.findRequiredViewAsType(view, R.id.iv_bottom_finish_tag, "field 'finishTagImage'", ImageView.class);
        // These four fields make up the logistics block, which getView shows or hides as one unit.
        viewHolder.logisticsLinear = Utils.findRequiredViewAsType(view, R.id.linearLayout_logistics, "field 'logisticsLinear'", LinearLayout.class);
        viewHolder.logisticsInfoTv = Utils.findRequiredViewAsType(view, R.id.tv_logistics_desc, "field 'logisticsInfoTv'", TextView.class);
        viewHolder.logisticsTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_order_succ_time, "field 'logisticsTimeTv'", TextView.class);
        viewHolder.logisticsThemeTag = Utils.findRequiredViewAsType(view, R.id.iv_order_logistics_type, "field 'logisticsThemeTag'", ImageView.class);
        // customerInfoLinear and finishTagImage are bound even though getView currently always
        // sets them to GONE.
        viewHolder.customerInfoLinear = Utils.findRequiredViewAsType(view, R.id.linearLayout_customer_info, "field 'customerInfoLinear'", LinearLayout.class);
        viewHolder.customerPhone = Utils.findRequiredViewAsType(view, R.id.customer_phone_info_tv, "field 'customerPhone'", TextView.class);
        viewHolder.customerPayTime = Utils.findRequiredViewAsType(view, R.id.customer_pay_time_tv, "field 'customerPayTime'", TextView.class);
        viewHolder.delayShipmentLinear = Utils.findRequiredViewAsType(view, R.id.linearLayout_delay_shipment, "field 'delayShipmentLinear'", LinearLayout.class);
        viewHolder.tvDelayTime = Utils.findRequiredViewAsType(view, R.id.tv_delay_time, "field 'tvDelayTime'", TextView.class);
        viewHolder.consigneeInfoTv = Utils.findRequiredViewAsType(view, R.id.tv_goods_buyer_name, "field 'consigneeInfoTv'", TextView.class);
        // The two copy icons get their click listeners in getView, not here.
        viewHolder.copyPhoneImage = Utils.findRequiredViewAsType(view, R.id.iv_copyPhone, "field 'copyPhoneImage'", ImageView.class);
        viewHolder.copyOrderNoImage = Utils.findRequiredViewAsType(view, R.id.iv_copy_order, "field 'copyOrderNoImage'", ImageView.class);
    }

    /**
     * Drops every view reference the holder holds so the row views can be garbage collected.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        StoreOrderListAdapter.ViewHolder viewHolder = this.target;
        // The target is nulled before the fields are cleared. That makes a second unbind throw
        // instead of silently running again.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.marginView = null;
            viewHolder.orderStateTextView = null;
            viewHolder.orderNumTextView = null;
            viewHolder.orderNo = null;
            viewHolder.orderPriceTextView = null;
            viewHolder.btn2TextView = null;
            viewHolder.btn1TextView = null;
            viewHolder.btnLinearLayout = null;
            viewHolder.goodsLinearLayout = null;
            viewHolder.btn3TextView = null;
            viewHolder.btn4TextView = null;
            viewHolder.timeRelative = null;
            viewHolder.timeTv = null;
            viewHolder.timeTvTag = null;
            viewHolder.finishTagImage = null;
            viewHolder.logisticsLinear = null;
            viewHolder.logisticsInfoTv = null;
            viewHolder.logisticsTimeTv = null;
            viewHolder.logisticsThemeTag = null;
            viewHolder.customerInfoLinear = null;
            viewHolder.customerPhone = null;
            viewHolder.customerPayTime = null;
            viewHolder.delayShipmentLinear = null;
            viewHolder.tvDelayTime = null;
            viewHolder.consigneeInfoTv = null;
            viewHolder.copyPhoneImage = null;
            viewHolder.copyOrderNoImage = null;
            return;
        }
        // Reached only when unbind is called on a binding that has already been unbound.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

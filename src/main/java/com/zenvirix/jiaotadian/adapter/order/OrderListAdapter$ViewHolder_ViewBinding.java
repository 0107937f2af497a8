/*
 * Attaches each view field of an OrderListAdapter.ViewHolder to its child view in the inflated
 * order-row layout, and detaches them again. The constructor looks up every id under the given
 * source view and stores the result in the holder. unbind then clears the same fields, so the
 * holder stops referring to those views. The constructor must run before the holder's fields are
 * read, and unbind may run only once per binding.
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
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderListAdapter.ViewHolder target;

  /**
   * Each lookup searches only beneath source, so source must be the row view whose layout contains
   * all these ids. ButterKnife's findRequired helpers throw an IllegalStateException naming the
   * quoted field when an id is absent, so a layout missing any one of them fails here rather than
   * later with a null field.
   */
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only this field is bound as a plain View. Every other lookup below also checks the found
    // view against the given class and fails if it is of another type.
    target.marginView = Utils.findRequiredView(source, R.id.view_order_list_margin, "field 'marginView'");
    target.orderStateTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'orderStateTextView'", TextView.class);
    target.orderNumTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'orderNumTextView'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_list_no, "field 'orderNo'", TextView.class);
    target.orderPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'orderPriceTextView'", TextView.class);
    target.btn2TextView = Utils.findRequiredViewAsType(source, R.id.tv_order_list_btn2, "field 'btn2TextView'", TextView.class);
    target.btn1TextView = Utils.findRequiredViewAsType(source, R.id.tv_order_list_btn1, "field 'btn1TextView'", TextView.class);
    target.btnLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_order_list_btn, "field 'btnLinearLayout'", LinearLayout.class);
    target.goodsLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_order_list_goods, "field 'goodsLinearLayout'", LinearLayout.class);
    target.btn3TextView = Utils.findRequiredViewAsType(source, R.id.tv_order_list_btn3, "field 'btn3TextView'", TextView.class);
    target.btn4TextView = Utils.findRequiredViewAsType(source, R.id.tv_order_list_btn4, "field 'btn4TextView'", TextView.class);
    target.timeRelative = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'timeRelative'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
    target.timeTvTag = Utils.findRequiredViewAsType(source, R.id.item_time_tv_tag, "field 'timeTvTag'", TextView.class);
    target.finishTagImage = Utils.findRequiredViewAsType(source, R.id.item_finish_tv_tag, "field 'finishTagImage'", ImageView.class);
    target.logisticsLinear = Utils.findRequiredViewAsType(source, R.id.linear_order_logistics, "field 'logisticsLinear'", LinearLayout.class);
    target.logisticsInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_info, "field 'logisticsInfoTv'", TextView.class);
    target.logisticsTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_time, "field 'logisticsTimeTv'", TextView.class);
    target.logisticsThemeTag = Utils.findRequiredViewAsType(source, R.id.iv_order_logistics_theme_tag, "field 'logisticsThemeTag'", ImageView.class);
    target.customerInfoLinear = Utils.findRequiredViewAsType(source, R.id.linear_order_customer_info, "field 'customerInfoLinear'", LinearLayout.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_customer_phone, "field 'customerPhone'", TextView.class);
    target.customerPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_customer_pay_time, "field 'customerPayTime'", TextView.class);
    target.delayShipmentLinear = Utils.findRequiredViewAsType(source, R.id.linear_delay_shipment, "field 'delayShipmentLinear'", LinearLayout.class);
    target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'tvDelayTime'", TextView.class);
    // The rounded image is bound as the ZQImageViewRoundOval type, so the view under this id must
    // be that class or a subclass of it.
    target.businessLogoImage = Utils.findRequiredViewAsType(source, R.id.civ_order_goods_img, "field 'businessLogoImage'", ZQImageViewRoundOval.class);
    target.businessNameTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_name, "field 'businessNameTv'", TextView.class);
    target.copyPhoneImage = Utils.findRequiredViewAsType(source, R.id.iv_order_copy_phone, "field 'copyPhoneImage'", ImageView.class);
    target.copyOrderNoImage = Utils.findRequiredViewAsType(source, R.id.iv_order_copy_no, "field 'copyOrderNoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means the binding itself no longer keeps
    // the holder reachable.
    this.target = null;

    // Every field bound in the constructor is reset here, so the holder no longer keeps the row's
    // views alive; reading them afterwards gives null.
    target.marginView = null;
    target.orderStateTextView = null;
    target.orderNumTextView = null;
    target.orderNo = null;
    target.orderPriceTextView = null;
    target.btn2TextView = null;
    target.btn1TextView = null;
    target.btnLinearLayout = null;
    target.goodsLinearLayout = null;
    target.btn3TextView = null;
    target.btn4TextView = null;
    target.timeRelative = null;
    target.timeTv = null;
    target.timeTvTag = null;
    target.finishTagImage = null;
    target.logisticsLinear = null;
    target.logisticsInfoTv = null;
    target.logisticsTimeTv = null;
    target.logisticsThemeTag = null;
    target.customerInfoLinear = null;
    target.customerPhone = null;
    target.customerPayTime = null;
    target.delayShipmentLinear = null;
    target.tvDelayTime = null;
    target.businessLogoImage = null;
    target.businessNameTv = null;
    target.copyPhoneImage = null;
    target.copyOrderNoImage = null;
  }
}

/*
 * Fills each @BindView field of SmackOrderDetailFragment with the view that carries the matching
 * id under source, and clears them all again in unbind. The constructor runs when the fragment
 * calls ButterKnife.bind, so the fields are usable only after createContentView. unbind may run
 * once per binding, and a second call throws IllegalStateException. Every field the constructor
 * sets is one unbind later nulls, so a new bound field needs a line in both places.
 */
package com.zenvirix.modules.smack.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class SmackOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a repeat call is detected.
   */
  private SmackOrderDetailFragment target;

  /**
   * Annotated to run on the UI thread; source is the inflated fragment layout.
   */
  @UiThread
  public SmackOrderDetailFragment_ViewBinding(SmackOrderDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view has another type; the
    // quoted text names the field in that message.
    target.contactTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field \'contactTextView\'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_phone, "field \'phoneTextView\'", TextView.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field \'stateTextView\'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field \'addressTextView\'", TextView.class);
    target.goodsViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_goods, "field \'goodsViewLinearLayout\'", LinearLayout.class);
    target.numTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_logistics_number, "field \'numTextView\'", TextView.class);
    // Amount texts filled from the order's own fee strings.
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_count, "field \'totalPriceTextView\'", TextView.class);
    target.freightTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_freight, "field \'freightTextView\'", TextView.class);
    target.couponTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_youhuijine, "field \'couponTextView\'", TextView.class);
    target.orderDetailCouponLinearLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_coupon_LinearLayout, "field \'orderDetailCouponLinearLayout\'", LinearLayout.class);
    target.discountAmountLinearLayout = Utils.findRequiredViewAsType(source, R.id.discount_amount_LinearLayout, "field \'discountAmountLinearLayout\'", LinearLayout.class);
    target.discountAmountTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_discount_amount, "field \'discountAmountTextView\'", TextView.class);
    target.realPaymentTLinearLayout = Utils.findRequiredViewAsType(source, R.id.real_payment_t_LinearLayout, "field \'realPaymentTLinearLayout\'", LinearLayout.class);
    target.realPaymentTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_count, "field \'realPaymentTextView\'", TextView.class);
    // Label whose text switches to the payable wording for payment type "3".
    target.realPaymentTextViewTag = Utils.findRequiredViewAsType(source, R.id.real_payment_text_view_tag, "field \'realPaymentTextViewTag\'", TextView.class);
    target.memoTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_remark, "field \'memoTextView\'", TextView.class);
    // Time-row containers and their texts are bound as pairs; fillOrderDetail toggles the
    // containers and updateStatusViews fills the texts.
    target.createTimeRelative = Utils.findRequiredViewAsType(source, R.id.create_time_R, "field \'createTimeRelative\'", RelativeLayout.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field \'createTimeTv\'", TextView.class);
    target.payTimeRelative = Utils.findRequiredViewAsType(source, R.id.pay_time_R, "field \'payTimeRelative\'", RelativeLayout.class);
    // Label and value of the pay-time row; the label switches between the offline-payment and
    // pay-time text.
    target.payTimeTvTag = Utils.findRequiredViewAsType(source, R.id.pay_time_tv_tag, "field \'payTimeTvTag\'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field \'payTimeTv\'", TextView.class);
    target.sendTimeRelative = Utils.findRequiredViewAsType(source, R.id.send_time_R, "field \'sendTimeRelative\'", RelativeLayout.class);
    target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.send_time_tv, "field \'sendTimeTv\'", TextView.class);
    // Label of the send row, set to either the scheduled or the actual send wording.
    target.sendTimeTvTag = Utils.findRequiredViewAsType(source, R.id.send_time_tv_tag, "field \'sendTimeTvTag\'", TextView.class);
    target.confirmTimeRelative = Utils.findRequiredViewAsType(source, R.id.confirm_time_R, "field \'confirmTimeRelative\'", RelativeLayout.class);
    target.confirmTimeTv = Utils.findRequiredViewAsType(source, R.id.confirm_time_tv, "field \'confirmTimeTv\'", TextView.class);
    target.cancelTimeRelative = Utils.findRequiredViewAsType(source, R.id.cancel_time_R, "field \'cancelTimeRelative\'", RelativeLayout.class);
    target.cancelTimeTv = Utils.findRequiredViewAsType(source, R.id.cancel_time_tv, "field \'cancelTimeTv\'", TextView.class);
    target.payMethodRelative = Utils.findRequiredViewAsType(source, R.id.pay_method_R, "field \'payMethodRelative\'", RelativeLayout.class);
    target.payMethodTvTag = Utils.findRequiredViewAsType(source, R.id.pay_method_tv_tag, "field \'payMethodTvTag\'", TextView.class);
    target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.pay_method_tv, "field \'payMethodTv\'", TextView.class);
    // Shown by updateStatusViews for finished states only.
    target.finishTagImage = Utils.findRequiredViewAsType(source, R.id.finishedTagImageView, "field \'finishTagImage\'", ImageView.class);
    // The logistics strip and its three children are hidden or filled together in fillOrderDetail.
    target.logisticsLinear = Utils.findRequiredViewAsType(source, R.id.ll_order_details_logistics, "field \'logisticsLinear\'", LinearLayout.class);
    target.logisticsInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_details_logistics, "field \'logisticsInfoTv\'", TextView.class);
    target.logisticsTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_details_logistics_time, "field \'logisticsTimeTv\'", TextView.class);
    target.logisticsThemeTag = Utils.findRequiredViewAsType(source, R.id.iv_order_details_logistics, "field \'logisticsThemeTag\'", ImageView.class);
    // Pre-sale discount row and its amount text, toggled by the positive-amount check.
    target.llDelayShipment = Utils.findRequiredViewAsType(source, R.id.ll_delay_shipment, "field \'llDelayShipment\'", LinearLayout.class);
    target.tvDelayDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_delay_discount_amount, "field \'tvDelayDiscountAmount\'", TextView.class);
  }

  /**
   * Must run at most once per binding; because of the CallSuper annotation, a subclass that
   * overrides it has to call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmackOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree; fragment code that
    // touches a view afterwards gets a NullPointerException.
    target.contactTextView = null;
    target.phoneTextView = null;
    target.stateTextView = null;
    target.addressTextView = null;
    target.goodsViewLinearLayout = null;
    target.numTextView = null;
    target.totalPriceTextView = null;
    target.freightTextView = null;
    target.couponTextView = null;
    target.orderDetailCouponLinearLayout = null;
    target.discountAmountLinearLayout = null;
    target.discountAmountTextView = null;
    target.realPaymentTLinearLayout = null;
    target.realPaymentTextView = null;
    target.realPaymentTextViewTag = null;
    target.memoTextView = null;
    target.createTimeRelative = null;
    target.createTimeTv = null;
    target.payTimeRelative = null;
    target.payTimeTvTag = null;
    target.payTimeTv = null;
    target.sendTimeRelative = null;
    target.sendTimeTv = null;
    target.sendTimeTvTag = null;
    target.confirmTimeRelative = null;
    target.confirmTimeTv = null;
    target.cancelTimeRelative = null;
    target.cancelTimeTv = null;
    target.payMethodRelative = null;
    target.payMethodTvTag = null;
    target.payMethodTv = null;
    target.finishTagImage = null;
    target.logisticsLinear = null;
    target.logisticsInfoTv = null;
    target.logisticsTimeTv = null;
    target.logisticsThemeTag = null;
    target.llDelayShipment = null;
    // Last field cleared; the order matches the constructor's assignments.
    target.tvDelayDiscountAmount = null;
  }
}

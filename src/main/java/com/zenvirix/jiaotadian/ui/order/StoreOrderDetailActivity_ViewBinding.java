/*
 * Connects the order-detail layout to StoreOrderDetailActivity: the constructor looks up each view
 * by id, stores it in the activity's field and, for the four action buttons, also keeps the raw
 * view and attaches a click listener. unbind reverses this, nulling every field and then removing
 * the four listeners. Each lookup throws if its id is absent or its view has the wrong class, so
 * the layout must contain every id listed here. The object is single-use: once unbind has run,
 * target is null and a further unbind throws IllegalStateException.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.RecyclerViewNoScroll;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

public class StoreOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; non-null from construction until unbind, which is how a repeated unbind
     * is detected.
     */
    private StoreOrderDetailActivity target;

    /**
     * Must be given the view tree holding all listed ids; a single missing or mistyped view aborts
     * binding partway, leaving only the fields bound so far set.
     */
    public StoreOrderDetailActivity_ViewBinding(StoreOrderDetailActivity target, View source) {
        this.target = target;

        // The description string in each lookup goes into the exception message, so a mismatch
        // names the field that failed.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.contactTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_contact, "field 'contactTextView'", TextView.class);
        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_phone, "field 'phoneTextView'", TextView.class);
        target.stateTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_order_status, "field 'stateTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_address, "field 'addressTextView'", TextView.class);
        // goodsViewLinearLayout is looked up under a tv_ id, so the layout must hold a
        // LinearLayout there or the type check throws.
        target.goodsViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.tv_order_details_goods, "field 'goodsViewLinearLayout'", LinearLayout.class);
        target.numTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_num, "field 'numTextView'", TextView.class);
        target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_price, "field 'totalPriceTextView'", TextView.class);
        target.freightTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_freight, "field 'freightTextView'", TextView.class);
        target.couponTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_coupon, "field 'couponTextView'", TextView.class);
        // Several rows are bound twice over, as a LinearLayout container and a TextView inside it,
        // for example ll_order_details_discount_amount and tv_order_details_discount_amount.
        target.orderDetailCouponLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_details_discount, "field 'orderDetailCouponLinearLayout'", LinearLayout.class);
        target.discountAmountLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_details_discount_amount, "field 'discountAmountLinearLayout'", LinearLayout.class);
        target.discountAmountTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_discount_amount, "field 'discountAmountTextView'", TextView.class);
        target.realPaymentTLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_details_real_payment, "field 'realPaymentTLinearLayout'", LinearLayout.class);
        target.realPaymentTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_real_payment, "field 'realPaymentTextView'", TextView.class);
        target.realPaymentTextViewTag = Utils.findRequiredViewAsType(source, R.id.tv_order_details_contact_real_payment_tag, "field 'realPaymentTextViewTag'", TextView.class);
        target.memoTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_details_memo, "field 'memoTextView'", TextView.class);
        // One View variable is reused for the four buttons; each pass finds the view, casts it
        // into the activity field, keeps it for unbind and attaches a listener.
        View view;
        // findRequiredView followed by castView, instead of findRequiredViewAsType, yields both
        // the untyped View needed for the listener and the typed TextView field from one lookup.
        view = Utils.findRequiredView(source, R.id.order_detail_btn_4_, "field 'btn4TextView' and method 'onViewClicked'");
        target.btn4TextView = Utils.castView(view, R.id.order_detail_btn_4_, "field 'btn4TextView'", TextView.class);
        // Kept so unbind can detach the listener even after the activity's btn4TextView has been
        // nulled.
        btn4View = view;
        // btn4 uses ViewClickAction, while buttons 3, 2 and 1 use the StoreOrderDetailBtn
        // listeners; all of them receive this binding and the activity.
        view.setOnClickListener(new ViewClickAction(this,target));

        view = Utils.findRequiredView(source, R.id.order_detail_btn_3_pay, "field 'btn3TextView' and method 'onViewClicked'");
        target.btn3TextView = Utils.castView(view, R.id.order_detail_btn_3_pay, "field 'btn3TextView'", TextView.class);
        btn3View = view;
        // StoreOrderDetailBtn3Listener forwards debounced clicks to the activity's onViewClicked
        // with this button as the view.
        view.setOnClickListener(new StoreOrderDetailBtn3Listener(this,target));

        view = Utils.findRequiredView(source, R.id.order_detail_btn_2_cancel, "field 'btn2TextView' and method 'onViewClicked'");
        target.btn2TextView = Utils.castView(view, R.id.order_detail_btn_2_cancel, "field 'btn2TextView'", TextView.class);
        btn2View = view;
        // Buttons 1 to 3 all end in onViewClicked, which receives each button's own view and is
        // the single place their clicks arrive.
        view.setOnClickListener(new StoreOrderDetailBtn2Listener(this,target));

        view = Utils.findRequiredView(source, R.id.order_detail_btn_1_logistics, "field 'btn1TextView' and method 'onViewClicked'");
        target.btn1TextView = Utils.castView(view, R.id.order_detail_btn_1_logistics, "field 'btn1TextView'", TextView.class);
        btn1View = view;
        view.setOnClickListener(new StoreOrderDetailBtn1Listener(this,target));
       

        // The remaining views have no listeners and are plain typed lookups, so unbind only needs
        // to null them.
        target.btnLayoutLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'btnLayoutLinearLayout'", LinearLayout.class);
        // Time rows pair a RelativeLayout with its TextView, and for pay, send and pay method also
        // a tag TextView; ids civ_business_layout6 to 11 map to these rows out of numeric order,
        // with 9 being pay method.
        target.createTimeRelative = Utils.findRequiredViewAsType(source, R.id.civ_business_layout6, "field 'createTimeRelative'", RelativeLayout.class);
        target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'createTimeTv'", TextView.class);
        target.payTimeRelative = Utils.findRequiredViewAsType(source, R.id.civ_business_layout7, "field 'payTimeRelative'", RelativeLayout.class);
        target.payTimeTvTag = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_tag, "field 'payTimeTvTag'", TextView.class);
        target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'payTimeTv'", TextView.class);
        target.sendTimeRelative = Utils.findRequiredViewAsType(source, R.id.civ_business_layout8, "field 'sendTimeRelative'", RelativeLayout.class);
        target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'sendTimeTv'", TextView.class);
        target.sendTimeTvTag = Utils.findRequiredViewAsType(source, R.id.tv_send_time_tag, "field 'sendTimeTvTag'", TextView.class);
        target.confirmTimeRelative = Utils.findRequiredViewAsType(source, R.id.civ_business_layout10, "field 'confirmTimeRelative'", RelativeLayout.class);
        target.confirmTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'confirmTimeTv'", TextView.class);
        target.cancelTimeRelative = Utils.findRequiredViewAsType(source, R.id.civ_business_layout11, "field 'cancelTimeRelative'", RelativeLayout.class);
        target.cancelTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'cancelTimeTv'", TextView.class);
        target.payMethodRelative = Utils.findRequiredViewAsType(source, R.id.civ_business_layout9, "field 'payMethodRelative'", RelativeLayout.class);
        target.payMethodTvTag = Utils.findRequiredViewAsType(source, R.id.tv_pay_method_tag, "field 'payMethodTvTag'", TextView.class);
        target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'payMethodTv'", TextView.class);
        target.finishTagImage = Utils.findRequiredViewAsType(source, R.id.iv_finish_tag, "field 'finishTagImage'", ImageView.class);
        target.logisticsLinear = Utils.findRequiredViewAsType(source, R.id.ll_order_details_logistics, "field 'logisticsLinear'", LinearLayout.class);
        target.logisticsInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_log_info, "field 'logisticsInfoTv'", TextView.class);
        target.logisticsTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_log_time, "field 'logisticsTimeTv'", TextView.class);
        target.logisticsThemeTag = Utils.findRequiredViewAsType(source, R.id.iv_log_theme_tag, "field 'logisticsThemeTag'", ImageView.class);
        target.llDelayShipment = Utils.findRequiredViewAsType(source, R.id.ll_delayShipment, "field 'llDelayShipment'", LinearLayout.class);
        target.tvDelayDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_delayShipment_discount_amount, "field 'tvDelayDiscountAmount'", TextView.class);
        target.llzizhuxiadan = Utils.findRequiredViewAsType(source, R.id.ll_tv_zizhu_xiadan, "field 'llzizhuxiadan'", LinearLayout.class);
        target.tvZizhuXiadan = Utils.findRequiredViewAsType(source, R.id.tv_zizhu_xiadan_discount_amount, "field 'tvZizhuXiadan'", TextView.class);
        // businessLogoImage must be a ZQImageViewRoundOval in the layout, not a plain ImageView,
        // or the type check throws.
        target.businessLogoImage = Utils.findRequiredViewAsType(source, R.id.civ_business_layout, "field 'businessLogoImage'", ZQImageViewRoundOval.class);
        target.businessNameTv = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'businessNameTv'", TextView.class);
        target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.tv_order_details_order_no, "field 'orderSnTv'", TextView.class);
        target.chatRelative = Utils.findRequiredViewAsType(source, R.id.civ_business_layout3, "field 'chatRelative'", RelativeLayout.class);
        target.chatTv = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'chatTv'", TextView.class);
        target.callRelative = Utils.findRequiredViewAsType(source, R.id.civ_business_layout2, "field 'callRelative'", RelativeLayout.class);
        // copyPhoneImage is an ImageView while the copy-address control is a RelativeLayout; each
        // id must match its stated class.
        target.copyPhoneImage = Utils.findRequiredViewAsType(source, R.id.civ_business_layout4, "field 'copyPhoneImage'", ImageView.class);
        target.copyAddressRelative = Utils.findRequiredViewAsType(source, R.id.civ_business_layout5, "field 'copyAddressRelative'", RelativeLayout.class);
        target.orderChangeRecordLinear = Utils.findRequiredViewAsType(source, R.id.ll_order_change_record, "field 'orderChangeRecordLinear'", LinearLayout.class);
        target.orderChangeRecordTv = Utils.findRequiredViewAsType(source, R.id.tv_cycle_vh, "field 'orderChangeRecordTv'", TextView.class);
        target.associatedOrderLinear = Utils.findRequiredViewAsType(source, R.id.ll_associated_order, "field 'associatedOrderLinear'", LinearLayout.class);
        // The associated-order list must be a RecyclerViewNoScroll; a plain RecyclerView in the
        // layout fails the type check.
        target.associatedOrderRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_associated_orderRecyclerview, "field 'associatedOrderRecyclerview'", RecyclerViewNoScroll.class);
    }


    /**
     * Guards against reuse first, then nulls the target's fields, then detaches the four listeners
     * through the views kept in the btn fields.
     */
    @Override
    public void unbind() {
        StoreOrderDetailActivity target = this.target;
        // A second call lands here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so even if a later step throws, the binding cannot be
        // unbound again.
        this.target = null;

        target.nestedScrollView = null;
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
        // Nulling the button fields does not remove their listeners; those stay attached until the
        // btnView steps below.
        target.btn4TextView = null;
        target.btn3TextView = null;
        target.btn2TextView = null;
        target.btn1TextView = null;
        target.btnLayoutLinearLayout = null;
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
        target.tvDelayDiscountAmount = null;
        target.llzizhuxiadan = null;
        target.tvZizhuXiadan = null;
        target.businessLogoImage = null;
        target.businessNameTv = null;
        target.orderSnTv = null;
        target.chatRelative = null;
        target.chatTv = null;
        target.callRelative = null;
        target.copyPhoneImage = null;
        target.copyAddressRelative = null;
        target.orderChangeRecordLinear = null;
        target.orderChangeRecordTv = null;
        target.associatedOrderLinear = null;
        target.associatedOrderRecyclerview = null;

        // Removing each listener drops the view's reference to it; the Btn1 to Btn3 listeners hold
        // the binding and the activity, so those button views no longer keep the activity
        // reachable through them.
        btn4View.setOnClickListener(null);
        btn4View = null;
        btn3View.setOnClickListener(null);
        btn3View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        btn1View.setOnClickListener(null);
        btn1View = null;
       
    }

    /**
     * Assigned once in the constructor and not reassigned before unbind, so unbind dereferences
     * them without a null check; a second unbind throws before reaching them.
     */
    private View btn4View;
    private View btn3View;
    private View btn2View;
    private View btn1View;
}

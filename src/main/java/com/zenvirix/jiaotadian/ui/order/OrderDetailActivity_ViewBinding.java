/*
 * Binds the order detail screen's layout views into OrderDetailActivity's fields and wires five
 * order-action buttons to the activity's onViewClicked. The constructor looks up every view by
 * resource id under the given root through ButterKnife's Utils, which throws if a required id is
 * absent or has the wrong type, so the layout must contain all of them. The five button views are
 * also kept in this object's own fields so that unbind can detach their click listeners. After
 * unbind, every bound field on the activity is null, and a second unbind call throws.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.RecyclerViewNoScroll;
import com.zenvirix.jiaotadian.view.SelectPhotoView;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.view.order.ProfitView;

/**
 * Holds the activity only until unbind clears it; a null target marks the bindings as already
 * released.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;
    /**
     * Kept per button because these five are the only bound views given a listener here, and
     * unbind needs them to remove that listener.
     */
    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;
    private View btn5View;

    /**
     * Every lookup runs eagerly in the constructor, so a layout missing any of these ids fails at
     * bind time instead of at first use; source is the inflated root that contains all of them.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call searches source for the id and casts to the given
        // class. If the view is missing or of another type, the quoted field name appears in the
        // exception message.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.contactTextView = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'contactTextView'", TextView.class);
        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTextView'", TextView.class);
        target.stateTextView = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'stateTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTextView'", TextView.class);
        target.goodsViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_view, "field 'goodsViewLinearLayout'", LinearLayout.class);
        target.numTextView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTextView'", TextView.class);
        target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPriceTextView'", TextView.class);
        target.realPaymentTLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_real_payment_total, "field 'realPaymentTLinearLayout'", LinearLayout.class);
        target.realPaymentTextView = Utils.findRequiredViewAsType(source, R.id.tv_real_payment_total, "field 'realPaymentTextView'", TextView.class);
        target.realPaymentTextViewTag = Utils.findRequiredViewAsType(source, R.id.tv_real_payment_total_tag, "field 'realPaymentTextViewTag'", TextView.class);
        target.memoTextView = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'memoTextView'", TextView.class);
        // The buttons use findRequiredView followed by castView instead of a single call, because
        // the untyped View is also needed for the listener and for btn4View. The description names
        // both the field and the method, so a missing id reports both.
        View view = Utils.findRequiredView(source, R.id.tv_shop_order_btn4, "field 'btn4TextView' and method 'onViewClicked'");
        target.btn4TextView = Utils.castView(view, R.id.tv_shop_order_btn4, "field 'btn4TextView'", TextView.class);
        this.btn4View = view;
        // DebouncingOnClickListener drops any click that arrives before the re-enable step it
        // posts to the view has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This calls through the constructor's target parameter captured by the listener,
                // not the field, so it keeps working after this.target is cleared; unbind removes
                // the listener to stop it.
                target.onViewClicked(v);
            }
        });
        // Button 5 is wired exactly like button 4; all five buttons share the single onViewClicked
        // handler, which receives the clicked view.
        View view2 = Utils.findRequiredView(source, R.id.tv_shop_order_btn5, "field 'btn5TextView' and method 'onViewClicked'");
        target.btn5TextView = Utils.castView(view2, R.id.tv_shop_order_btn5, "field 'btn5TextView'", TextView.class);
        this.btn5View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Buttons are bound in the order 4, 5, 3, 2, 1. The order has no effect on behaviour,
        // because each lookup and listener is independent of the others.
        View view3 = Utils.findRequiredView(source, R.id.tv_shop_order_btn3, "field 'btn3TextView' and method 'onViewClicked'");
        target.btn3TextView = Utils.castView(view3, R.id.tv_shop_order_btn3, "field 'btn3TextView'", TextView.class);
        this.btn3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_shop_order_btn2, "field 'btn2TextView' and method 'onViewClicked'");
        target.btn2TextView = Utils.castView(view4, R.id.tv_shop_order_btn2, "field 'btn2TextView'", TextView.class);
        this.btn2View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_shop_order_btn1, "field 'btn1TextView' and method 'onViewClicked'");
        target.btn1TextView = Utils.castView(view5, R.id.tv_shop_order_btn1, "field 'btn1TextView'", TextView.class);
        this.btn1View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, views are only looked up and stored; this class attaches no listener to
        // them.
        target.btnLayoutLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_btn_layout, "field 'btnLayoutLinearLayout'", LinearLayout.class);
        // Each timeline step (create, pay, send, confirm, cancel) is bound as a RelativeLayout row
        // plus its TextView. Pay and send also bind a separate tag label.
        target.createTimeRelative = Utils.findRequiredViewAsType(source, R.id.relat_create_time, "field 'createTimeRelative'", RelativeLayout.class);
        target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.text_create_time, "field 'createTimeTv'", TextView.class);
        target.payTimeRelative = Utils.findRequiredViewAsType(source, R.id.relat_pay_time, "field 'payTimeRelative'", RelativeLayout.class);
        target.payTimeTvTag = Utils.findRequiredViewAsType(source, R.id.text_pay_time_tag, "field 'payTimeTvTag'", TextView.class);
        target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.text_pay_time, "field 'payTimeTv'", TextView.class);
        target.sendTimeRelative = Utils.findRequiredViewAsType(source, R.id.relat_send_time, "field 'sendTimeRelative'", RelativeLayout.class);
        target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.text_send_time, "field 'sendTimeTv'", TextView.class);
        target.sendTimeTvTag = Utils.findRequiredViewAsType(source, R.id.text_send_time_tag, "field 'sendTimeTvTag'", TextView.class);
        target.confirmTimeRelative = Utils.findRequiredViewAsType(source, R.id.relat_confirm_time, "field 'confirmTimeRelative'", RelativeLayout.class);
        target.confirmTimeTv = Utils.findRequiredViewAsType(source, R.id.text_confirm_time, "field 'confirmTimeTv'", TextView.class);
        target.cancelTimeRelative = Utils.findRequiredViewAsType(source, R.id.relat_cancel_time, "field 'cancelTimeRelative'", RelativeLayout.class);
        target.cancelTimeTv = Utils.findRequiredViewAsType(source, R.id.text_cancel_time, "field 'cancelTimeTv'", TextView.class);
        // The payment-method row follows the same row, tag and value pattern as the pay time row.
        target.payMethodRelative = Utils.findRequiredViewAsType(source, R.id.relat_pay_method, "field 'payMethodRelative'", RelativeLayout.class);
        target.payMethodTvTag = Utils.findRequiredViewAsType(source, R.id.text_pay_method_tag, "field 'payMethodTvTag'", TextView.class);
        target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.text_pay_method, "field 'payMethodTv'", TextView.class);
        target.finishTagImage = Utils.findRequiredViewAsType(source, R.id.image_finish_tag, "field 'finishTagImage'", ImageView.class);
        target.logisticsLinear = Utils.findRequiredViewAsType(source, R.id.linear_to_logistics, "field 'logisticsLinear'", LinearLayout.class);
        target.logisticsInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'logisticsInfoTv'", TextView.class);
        target.logisticsTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'logisticsTimeTv'", TextView.class);
        target.logisticsThemeTag = Utils.findRequiredViewAsType(source, R.id.iv_logistics_theme_tag, "field 'logisticsThemeTag'", ImageView.class);
        // businessLogoImage is cast to the app's ZQImageViewRoundOval, so the layout must declare
        // that class or a subclass for this id; otherwise the cast throws.
        target.businessLogoImage = Utils.findRequiredViewAsType(source, R.id.image_businessLogo, "field 'businessLogoImage'", ZQImageViewRoundOval.class);
        target.businessNameTv = Utils.findRequiredViewAsType(source, R.id.text_businessName, "field 'businessNameTv'", TextView.class);
        target.tvOrderBatchSn = Utils.findRequiredViewAsType(source, R.id.tv_order_batch_sn, "field 'tvOrderBatchSn'", TextView.class);
        target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.text_order_sn, "field 'orderSnTv'", TextView.class);
        target.groupRelative = Utils.findRequiredViewAsType(source, R.id.rel_group, "field 'groupRelative'", RelativeLayout.class);
        target.toStoreArrow = Utils.findRequiredViewAsType(source, R.id.iv_to_store_arrow, "field 'toStoreArrow'", ImageView.class);
        // The chat and call rows bound here are separate from the salesman's own chat and call
        // rows, which are bound further down together with their container.
        target.chatRelative = Utils.findRequiredViewAsType(source, R.id.relat_chat, "field 'chatRelative'", RelativeLayout.class);
        target.chatTv = Utils.findRequiredViewAsType(source, R.id.text_takeaway_chat, "field 'chatTv'", TextView.class);
        target.callRelative = Utils.findRequiredViewAsType(source, R.id.relat_call, "field 'callRelative'", RelativeLayout.class);
        target.llbalancePay = Utils.findRequiredViewAsType(source, R.id.ll_balance_pay, "field 'llbalancePay'", LinearLayout.class);
        target.tvBalancePay = Utils.findRequiredViewAsType(source, R.id.tv_balance_pay, "field 'tvBalancePay'", TextView.class);
        target.linearDiscount = Utils.findRequiredViewAsType(source, R.id.linear_discount, "field 'linearDiscount'", LinearLayout.class);
        target.llDaishouPay = Utils.findRequiredViewAsType(source, R.id.ll_daishou_pay, "field 'llDaishouPay'", LinearLayout.class);
        target.tvDaishouPay = Utils.findRequiredViewAsType(source, R.id.tv_daishou_pay, "field 'tvDaishouPay'", TextView.class);
        target.copyPhoneImage = Utils.findRequiredViewAsType(source, R.id.image_copy_phone, "field 'copyPhoneImage'", ImageView.class);
        target.copyAddressRelative = Utils.findRequiredViewAsType(source, R.id.relat_copy_address, "field 'copyAddressRelative'", RelativeLayout.class);
        target.tvClip = Utils.findRequiredViewAsType(source, R.id.tv_clip, "field 'tvClip'", TextView.class);
        // profitView, associatedOrderRecyclerview and selectPhotoView are custom app views; as
        // with the logo image, the class declared in the layout must match for the cast to
        // succeed.
        target.profitView = Utils.findRequiredViewAsType(source, R.id.pro_view, "field 'profitView'", ProfitView.class);
        target.orderChangeRecordLinear = Utils.findRequiredViewAsType(source, R.id.linear_order_change_record, "field 'orderChangeRecordLinear'", LinearLayout.class);
        target.orderChangeRecordTv = Utils.findRequiredViewAsType(source, R.id.tv_order_change_record, "field 'orderChangeRecordTv'", TextView.class);
        target.associatedOrderLinear = Utils.findRequiredViewAsType(source, R.id.linear_associated_order, "field 'associatedOrderLinear'", LinearLayout.class);
        target.associatedOrderRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_associated_order, "field 'associatedOrderRecyclerview'", RecyclerViewNoScroll.class);
        target.mineSalemanRelative = Utils.findRequiredViewAsType(source, R.id.rl_my_salesman, "field 'mineSalemanRelative'", RelativeLayout.class);
        target.tvMineSaleman = Utils.findRequiredViewAsType(source, R.id.tv_my_salesman, "field 'tvMineSaleman'", TextView.class);
        target.replaceSalemanRelative = Utils.findRequiredViewAsType(source, R.id.rl_replece_salesman, "field 'replaceSalemanRelative'", RelativeLayout.class);
        target.tvReplaceSaleman = Utils.findRequiredViewAsType(source, R.id.tv_replace_salesman, "field 'tvReplaceSaleman'", TextView.class);
        target.openNoticeLinear = Utils.findRequiredViewAsType(source, R.id.linear_open_notice, "field 'openNoticeLinear'", LinearLayout.class);
        target.linearChatPhoneSaleMan = Utils.findRequiredViewAsType(source, R.id.linear_chat_phone_saleman, "field 'linearChatPhoneSaleMan'", LinearLayout.class);
        target.chatRelativeSaleMan = Utils.findRequiredViewAsType(source, R.id.relat_chat_saleman, "field 'chatRelativeSaleMan'", RelativeLayout.class);
        target.callRelativeSaleMan = Utils.findRequiredViewAsType(source, R.id.relat_call_saleman, "field 'callRelativeSaleMan'", RelativeLayout.class);
        // This is the last lookup. If it fails, the constructor throws after every earlier field
        // on target has already been assigned and all five listeners attached.
        target.selectPhotoView = Utils.findRequiredViewAsType(source, R.id.select_photo_view, "field 'selectPhotoView'", SelectPhotoView.class);
    }

    /**
     * Releases references in a fixed order: it first clears this.target so a repeat call fails
     * fast, then nulls every bound field on the activity, then detaches and forgets the five
     * button views.
     */
    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        OrderDetailActivity target = this.target;
        // A second call finds target null and throws IllegalStateException instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling these fields drops the activity's references to the inflated views; any use of
        // them after unbind sees null.
        target.nestedScrollView = null;
        target.contactTextView = null;
        target.phoneTextView = null;
        target.stateTextView = null;
        target.addressTextView = null;
        target.goodsViewLinearLayout = null;
        target.numTextView = null;
        target.totalPriceTextView = null;
        target.realPaymentTLinearLayout = null;
        target.realPaymentTextView = null;
        target.realPaymentTextViewTag = null;
        target.memoTextView = null;
        // The button TextView fields are cleared here like the rest; their listeners are removed
        // separately below through the stored btnNView references.
        target.btn4TextView = null;
        target.btn5TextView = null;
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
        target.businessLogoImage = null;
        target.businessNameTv = null;
        target.tvOrderBatchSn = null;
        target.orderSnTv = null;
        target.groupRelative = null;
        target.toStoreArrow = null;
        target.chatRelative = null;
        target.chatTv = null;
        target.callRelative = null;
        target.llbalancePay = null;
        target.tvBalancePay = null;
        target.linearDiscount = null;
        target.llDaishouPay = null;
        target.tvDaishouPay = null;
        target.copyPhoneImage = null;
        target.copyAddressRelative = null;
        target.tvClip = null;
        target.profitView = null;
        target.orderChangeRecordLinear = null;
        target.orderChangeRecordTv = null;
        target.associatedOrderLinear = null;
        target.associatedOrderRecyclerview = null;
        target.mineSalemanRelative = null;
        target.tvMineSaleman = null;
        target.replaceSalemanRelative = null;
        target.tvReplaceSaleman = null;
        target.openNoticeLinear = null;
        target.linearChatPhoneSaleMan = null;
        target.chatRelativeSaleMan = null;
        target.callRelativeSaleMan = null;
        target.selectPhotoView = null;
        // Removing the listener is needed because each listener captured the activity; a view kept
        // alive after unbind would otherwise still call onViewClicked and keep the activity
        // reachable.
        this.btn4View.setOnClickListener(null);
        // Dropping the stored view afterwards leaves this binding holding no views at all.
        this.btn4View = null;
        this.btn5View.setOnClickListener(null);
        this.btn5View = null;
        this.btn3View.setOnClickListener(null);
        this.btn3View = null;
        this.btn2View.setOnClickListener(null);
        this.btn2View = null;
        this.btn1View.setOnClickListener(null);
        this.btn1View = null;
    }
}

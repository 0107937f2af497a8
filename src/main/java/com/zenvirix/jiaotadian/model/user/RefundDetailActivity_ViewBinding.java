/*
 * Binds the refund detail views of a layout to the activity's fields and later clears them. The
 * constructor looks up each view by id in source with a required, typed lookup and writes it into
 * the activity. unbind nulls the same fields and drops the activity reference. Construction must
 * come before unbind, and unbind may run only once per binding.
 */
package com.zenvirix.jiaotadian.model.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

/**
 * butterknife类
 */
public class RefundDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; a null value marks a binding that is already
	 * cleared.
	 */
	private RefundDetailActivity activity;

	public RefundDetailActivity_ViewBinding(RefundDetailActivity activity, View source) {
		this.activity=activity;
		// Each Butter Knife required lookup throws if the id is missing or the view has a
		// different type, and it names the quoted field in that error.
		activity.setRefundLinear=Utils.findRequiredViewAsType(source, R.id.ll_set_refund, "field 'setRefundLinear'", LinearLayout.class);
		activity.orderSnTv=Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_ordersn, "field 'orderSnTv'", TextView.class);
		activity.refundScheduleTv=Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_refundcancelschedule, "field 'refundScheduleTv'", TextView.class);
		activity.methodTv=Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_method, "field 'methodTv'", TextView.class);
		activity.amountTv=Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_amount, "field 'amountTv'", TextView.class);
		activity.detailTv=Utils.findRequiredViewAsType(source, R.id.tv_refund_detail, "field 'detailTv'", TextView.class);
		activity.reasonTv=Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_reason, "field 'reasonTv'", TextView.class);
		activity.refusedTv=Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_refused, "field 'refusedTv'", TextView.class);
		activity.agreeTv=Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_agree, "field 'agreeTv'", TextView.class);
		activity.btn4TextView=Utils.findRequiredViewAsType(source, R.id.btn4_tv, "field 'btn4TextView'", TextView.class);
		activity.btn3TextView=Utils.findRequiredViewAsType(source, R.id.btn3_tv, "field 'btn3TextView'", TextView.class);
		activity.btn2TextView=Utils.findRequiredViewAsType(source, R.id.btn2_tv, "field 'btn2TextView'", TextView.class);
		activity.btn1TextView=Utils.findRequiredViewAsType(source, R.id.btn1_tv, "field 'btn1TextView'", TextView.class);
		activity.btnLayoutLinearLayout=Utils.findRequiredViewAsType(source, R.id.refund_detail_btn_ll, "field 'btnLayoutLinearLayout'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		RefundDetailActivity target=activity;
		// A second call finds activity already null and throws, so a double unbind is reported
		// instead of passing silently.
		if( target==null ){ throw new IllegalStateException("Bindings already cleared."); }
		// The reference is dropped before the fields are cleared, so from this point the binding
		// counts as cleared.
		activity=null;

		// Nulling each bound field releases the views while the activity object lives on. A field
		// added to the constructor needs a matching line here.
		target.setRefundLinear=null;
		target.orderSnTv=null;
		target.refundScheduleTv=null;
		target.methodTv=null;
		target.amountTv=null;
		target.detailTv=null;
		target.reasonTv=null;
		target.refusedTv=null;
		target.agreeTv=null;
		target.btn4TextView=null;
		target.btn3TextView=null;
		target.btn2TextView=null;
		target.btn1TextView=null;
		target.btnLayoutLinearLayout=null;
	}
}

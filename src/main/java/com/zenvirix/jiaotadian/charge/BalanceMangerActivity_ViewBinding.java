/*
 * Binds BalanceMangerActivity's view fields to the views of its inflated layout and releases them
 * later. The constructor looks up each view by its layout ID with ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or has a different type, naming the
 * field in the message. unbind must be called at most once: it clears the stored target first, so
 * a second call finds null and throws.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class BalanceMangerActivity_ViewBinding implements Unbinder {
    private BalanceMangerActivity target;

    public BalanceMangerActivity_ViewBinding(BalanceMangerActivity target, View source) {
        this.target = target;

        // These assignments reach the activity's fields directly from a separate class in the same
        // package, so those fields cannot be made private.
        target.customerPhoneRelative = Utils.findRequiredViewAsType(source, R.id.rl_customer_phone, "field 'customerPhoneRelative'", RelativeLayout.class);
        target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'customerPhoneTv'", TextView.class);
        target.balanceShowRelative = Utils.findRequiredViewAsType(source, R.id.rl_balance_message_show, "field 'balanceShowRelative'", RelativeLayout.class);
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'balanceTv'", TextView.class);
        target.operateMethodLinear = Utils.findRequiredViewAsType(source, R.id.ll_operate_method, "field 'operateMethodLinear'", LinearLayout.class);
        target.rechargeRelative = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rechargeRelative'", RelativeLayout.class);
        target.rechargeTv = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'rechargeTv'", TextView.class);
        target.deductionsRelative = Utils.findRequiredViewAsType(source, R.id.rl_deductions, "field 'deductionsRelative'", RelativeLayout.class);
        target.deductionsTv = Utils.findRequiredViewAsType(source, R.id.tv_deductions, "field 'deductionsTv'", TextView.class);
        target.editInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'editInputMoney'", EditText.class);
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the view fields can
        // still be nulled afterwards.
        BalanceMangerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the activity's references to the layout's views.
        target.customerPhoneRelative = null;
        target.customerPhoneTv = null;
        target.balanceShowRelative = null;
        target.balanceTv = null;
        target.operateMethodLinear = null;
        target.rechargeRelative = null;
        target.rechargeTv = null;
        target.deductionsRelative = null;
        target.deductionsTv = null;
        target.editInputMoney = null;
        target.confirmTv = null;
    }
}

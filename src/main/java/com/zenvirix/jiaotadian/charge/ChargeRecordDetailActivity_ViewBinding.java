/*
 * Connects the charge record detail screen's fifteen views to fields of ChargeRecordDetailActivity
 * and later disconnects them. The constructor looks up each view by resource id in the given root
 * and casts it to the field's type. unbind then nulls every field and the target. A binding can
 * therefore be undone only once, and a second call throws.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class ChargeRecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. The constructor sets it and unbind clears it; unbind
     * uses null to detect that it has already run.
     */
    private ChargeRecordDetailActivity target;

    /**
     * Every listed id must exist under view with the stated type. Each quoted description names
     * the field in the error ButterKnife raises when a lookup or cast fails.
     */
    public ChargeRecordDetailActivity_ViewBinding(ChargeRecordDetailActivity chargeRecordDetailActivity, View view) {
        this.target = chargeRecordDetailActivity;
        chargeRecordDetailActivity.phoneTv = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'phoneTv'", TextView.class);
        chargeRecordDetailActivity.nickTv = Utils.findRequiredViewAsType(view, R.id.tv_nick, "field 'nickTv'", TextView.class);
        chargeRecordDetailActivity.regTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_reg_time, "field 'regTimeTv'", TextView.class);
        chargeRecordDetailActivity.changeTypeNameTv = Utils.findRequiredViewAsType(view, R.id.tv_cash_change_type_name, "field 'changeTypeNameTv'", TextView.class);
        chargeRecordDetailActivity.changeTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_cash_change_time, "field 'changeTimeTv'", TextView.class);
        chargeRecordDetailActivity.beforeBalanceTv = Utils.findRequiredViewAsType(view, R.id.tv_before_cash_change, "field 'beforeBalanceTv'", TextView.class);
        chargeRecordDetailActivity.afterBalanceTv = Utils.findRequiredViewAsType(view, R.id.tv_after_cash_change, "field 'afterBalanceTv'", TextView.class);
        chargeRecordDetailActivity.changeMoneyTv = Utils.findRequiredViewAsType(view, R.id.tv_cash_change_money, "field 'changeMoneyTv'", TextView.class);
        chargeRecordDetailActivity.beforBaseMoneyTv = Utils.findRequiredViewAsType(view, R.id.tv_before_base_change, "field 'beforBaseMoneyTv'", TextView.class);
        chargeRecordDetailActivity.beforExtendMoneyTv = Utils.findRequiredViewAsType(view, R.id.tv_before_extend_change, "field 'beforExtendMoneyTv'", TextView.class);
        chargeRecordDetailActivity.afterBaseMoneyTv = Utils.findRequiredViewAsType(view, R.id.tv_after_base_change, "field 'afterBaseMoneyTv'", TextView.class);
        chargeRecordDetailActivity.afterExtendMoneyTv = Utils.findRequiredViewAsType(view, R.id.tv_after_extend_change, "field 'afterExtendMoneyTv'", TextView.class);
        // statusImage is the only ImageView. The other fourteen fields are TextViews.
        chargeRecordDetailActivity.statusImage = Utils.findRequiredViewAsType(view, R.id.iv_receipt_status_image, "field 'statusImage'", ImageView.class);
        chargeRecordDetailActivity.statusRemark = Utils.findRequiredViewAsType(view, R.id.tv_receipt_status_remark, "field 'statusRemark'", TextView.class);
        chargeRecordDetailActivity.statusTv = Utils.findRequiredViewAsType(view, R.id.tv_receipt_status, "field 'statusTv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ChargeRecordDetailActivity chargeRecordDetailActivity = this.target;
        // A null target means bindings were already cleared, so a repeated unbind fails loudly
        // instead of doing nothing.
        if (chargeRecordDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each view field releases the activity's references to the layout once unbinding
        // is done.
        chargeRecordDetailActivity.phoneTv = null;
        chargeRecordDetailActivity.nickTv = null;
        chargeRecordDetailActivity.regTimeTv = null;
        chargeRecordDetailActivity.changeTypeNameTv = null;
        chargeRecordDetailActivity.changeTimeTv = null;
        chargeRecordDetailActivity.beforeBalanceTv = null;
        chargeRecordDetailActivity.afterBalanceTv = null;
        chargeRecordDetailActivity.changeMoneyTv = null;
        chargeRecordDetailActivity.beforBaseMoneyTv = null;
        chargeRecordDetailActivity.beforExtendMoneyTv = null;
        chargeRecordDetailActivity.afterBaseMoneyTv = null;
        chargeRecordDetailActivity.afterExtendMoneyTv = null;
        chargeRecordDetailActivity.statusImage = null;
        chargeRecordDetailActivity.statusRemark = null;
        chargeRecordDetailActivity.statusTv = null;
    }
}

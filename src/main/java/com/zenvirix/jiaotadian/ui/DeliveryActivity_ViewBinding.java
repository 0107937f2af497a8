/*
 * Fills DeliveryActivity's view fields from a root view and clears them again, following
 * ButterKnife's Unbinder contract. The constructor finds each id under source and casts it to the
 * field's type. unbind drops the reference to the activity and sets every field it filled back to
 * null.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class DeliveryActivity_ViewBinding implements Unbinder {
    private DeliveryActivity target;

    /**
     * ButterKnife's findRequiredViewAsType throws if an id is missing or the view has a different
     * type, and the quoted field name appears in that error.
     */
    public DeliveryActivity_ViewBinding(DeliveryActivity target, View source) {
        this.target = target;

        target.consigneeTv = Utils.findRequiredViewAsType(source, R.id.tv_consignee_info, "field 'consigneeTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'phoneTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'addressTv'", TextView.class);
        target.wayRelative = Utils.findRequiredViewAsType(source, R.id.rel_way, "field 'wayRelative'", RelativeLayout.class);
        target.logisticsCompanyRelative = Utils.findRequiredViewAsType(source, R.id.rel_logistics_company, "field 'logisticsCompanyRelative'", RelativeLayout.class);
        target.logisticsNumRelative = Utils.findRequiredViewAsType(source, R.id.rel_logistics_serial, "field 'logisticsNumRelative'", RelativeLayout.class);
        target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
        target.divider01 = Utils.findRequiredViewAsType(source, R.id.iv_divider2, "field 'divider01'", ImageView.class);
        target.logisticsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics_serial, "field 'logisticsNumTv'", TextView.class);
        target.logisticsCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'logisticsCompanyTv'", TextView.class);
        target.methodTv = Utils.findRequiredViewAsType(source, R.id.tv_delivery_way, "field 'methodTv'", TextView.class);
        target.commitTv = Utils.findRequiredViewAsType(source, R.id.tv_click_commit, "field 'commitTv'", TextView.class);
        target.editIntorduction = Utils.findRequiredViewAsType(source, R.id.ed_delivery_introduction, "field 'editIntorduction'", EditText.class);
    }

    @Override
    public void unbind() {
        DeliveryActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity is released from this binder before its fields are cleared.
        this.target = null;

        // After this point the view fields are null, so code that runs after unbind must not use
        // them.
        target.consigneeTv = null;
        target.phoneTv = null;
        target.addressTv = null;
        target.wayRelative = null;
        target.logisticsCompanyRelative = null;
        target.logisticsNumRelative = null;
        target.divider = null;
        target.divider01 = null;
        target.logisticsNumTv = null;
        target.logisticsCompanyTv = null;
        target.methodTv = null;
        target.commitTv = null;
        target.editIntorduction = null;
    }
}

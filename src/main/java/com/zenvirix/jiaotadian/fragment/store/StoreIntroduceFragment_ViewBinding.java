/*
 * Binds StoreIntroduceFragment's view fields to views in its layout by id, and clears them again
 * on unbind. The constructor assigns every field; unbind nulls the same fields and drops the
 * target.
 */
package com.zenvirix.jiaotadian.fragment.store;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.richtext.RichText;

public class StoreIntroduceFragment_ViewBinding implements Unbinder {
    private StoreIntroduceFragment target;

    public StoreIntroduceFragment_ViewBinding(StoreIntroduceFragment target, View source) {
        this.target = target;
        // Each lookup throws an IllegalStateException that names the field if the id is missing
        // from the layout. A view of the wrong class also fails, so the layout ids and types must
        // match these fields.
        target.intorductionTv = Utils.findRequiredViewAsType(source, R.id.intorductionTv, "field 'intorductionTv'", RichText.class);
        target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.contactNameTv, "field 'contactNameTv'", TextView.class);
        target.contactTelTv = Utils.findRequiredViewAsType(source, R.id.contactTelTv, "field 'contactTelTv'", TextView.class);
        target.contactPhoneTv = Utils.findRequiredViewAsType(source, R.id.contactPhoneTv, "field 'contactPhoneTv'", TextView.class);
        target.contactAddressTv = Utils.findRequiredViewAsType(source, R.id.contactAddressTv, "field 'contactAddressTv'", TextView.class);
        target.mCardDescription = Utils.findRequiredViewAsType(source, R.id.mCardDescription, "field 'mCardDescription'", CardView.class);
        target.mLinearContacts = Utils.findRequiredViewAsType(source, R.id.mLinearContacts, "field 'mLinearContacts'", LinearLayout.class);
        target.mLinearTel = Utils.findRequiredViewAsType(source, R.id.mLinearTel, "field 'mLinearTel'", LinearLayout.class);
        target.linear_phone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linear_phone'", LinearLayout.class);
        target.mLinearAddress = Utils.findRequiredViewAsType(source, R.id.mLinearAddress, "field 'mLinearAddress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StoreIntroduceFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment holds no views after
        // unbinding.
        target.intorductionTv = null;
        target.contactNameTv = null;
        target.contactTelTv = null;
        target.contactPhoneTv = null;
        target.contactAddressTv = null;
        target.mCardDescription = null;
        target.mLinearContacts = null;
        target.mLinearTel = null;
        target.linear_phone = null;
        target.mLinearAddress = null;
    }
}

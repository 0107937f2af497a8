/*
 * Attaches the eight views of a PlateTypeAdapter row to its ViewHolder fields and detaches them
 * again, as ButterKnife does when ButterKnife.bind is called on the holder. The constructor looks
 * up each view by id with findRequiredViewAsType, which throws an exception naming the field if
 * the id is missing or the view has the wrong type. unbind nulls the stored target first, so a
 * second call throws instead of doing nothing.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvirix.jiaotadian.R;

public class PlateTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlateTypeAdapter.ViewHolder target;

    public PlateTypeAdapter$ViewHolder_ViewBinding(PlateTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted description is used only to build the error message when a lookup fails.
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.copyOrderNoImage = Utils.findRequiredViewAsType(source, R.id.copy_order_no_image, "field 'copyOrderNoImage'", ImageView.class);
        target.tvCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'tvCustomerType'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tvCancelReason'", TextView.class);
        target.tvBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
        target.tvBtnChat = Utils.findRequiredViewAsType(source, R.id.tv_btn_chat, "field 'tvBtnChat'", TextView.class);
        target.linearCancel = Utils.findRequiredViewAsType(source, R.id.linear_cancel, "field 'linearCancel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlateTypeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row views.
        target.tvOrderNo = null;
        target.copyOrderNoImage = null;
        target.tvCustomerType = null;
        target.tvContent = null;
        target.tvCancelReason = null;
        target.tvBtnCancel = null;
        target.tvBtnChat = null;
        target.linearCancel = null;
    }
}

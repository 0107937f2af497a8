/*
 * Handles clicks from the reason dialog. The tapped view is always marked selected. The confirm
 * button stores the chosen AlterType on the activity and shows its name in reasonTv. The close
 * icon hides the dialog when the fragment holds one.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ModifyPriceNumDialog;
import com.zenvirix.jiaotadian.model.user.AlterType;

class ModifyPriceNumDialogListener implements ModifyPriceNumDialog.OnReasonSelectedListener {
    final ModifyPriceNumActivity activity;
    final ModifyPriceNumDialog dialog;

    ModifyPriceNumDialogListener(ModifyPriceNumActivity modifyPriceNumActivity, ModifyPriceNumDialog modifyPriceNumDialog) {
        this.activity = modifyPriceNumActivity;
        this.dialog = modifyPriceNumDialog;
    }

    @Override
    public void onReasonSelected(AlterType alterType, View view) {
        view.setSelected(true);
        if (view.getId() == R.id.tv_dialog_sure) {
            this.activity.selectedReason = alterType;
            this.activity.reasonTv.setText(this.activity.selectedReason.getAlterTypeName());
        } else if (view.getId() == R.id.iv_close && this.dialog.getDialog() != null) {
            this.dialog.getDialog().hide();
        }
    }
}

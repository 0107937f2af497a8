package com.zenvirix.jiaotadian.ui;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

import app.common.ToastUtils;

/**
 * Handles the edit dialog's buttons: the right button passes non-empty text to
 * activity.setLogisticsNumber and closes the dialog, and the left button only closes it.
 */
class DeliveryInputCallback implements EditDialogFragment.EditClickListener {
    final DeliveryActivity activity;
    final EditDialogFragment dialog;

    DeliveryInputCallback(DeliveryActivity activity, EditDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view, String text) {
        view.setSelected(true);
        if (view.getId() == R.id.edit_dialog_rightTv) {
            // Empty text keeps the dialog open and only shows a toast, so the user can type again.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(activity.context, "请输入内容");
            } else {
                activity.setLogisticsNumber(text);
                dialog.getDialog().dismiss();
            }
        } else if (view.getId() == R.id.edit_dialog_leftTv) {
            dialog.getDialog().dismiss();
        }
    }
}

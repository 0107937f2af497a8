package com.zenvirix.jiaotadian.ui;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;

import lib.base.utils.ToastUtils;

/**
 * Input dialog: confirm needs non-empty text, cancel just closes.
 */
class DeliveryInputCallback implements InputDialogFragment.DialogSelectListener {
    final DeliveryActivity activity;
    final InputDialogFragment dialog;

    DeliveryInputCallback(DeliveryActivity activity, InputDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onInputConfirmed(View view, String text) {
        view.setSelected(true);
        if (view.getId() == R.id.dialog_tv_right) {
            // Empty input keeps the dialog open with a prompt.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(activity.context, "请输入内容");
            } else {
                activity.submitInput(text);
                dialog.getDialog().dismiss();
            }
        } else if (view.getId() == R.id.dialog_tv_left) {
            dialog.getDialog().dismiss();
        }
    }
}

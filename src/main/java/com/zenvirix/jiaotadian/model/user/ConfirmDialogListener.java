/*
 * Handles the buttons of the cancel-confirmation prompt: the confirm button asks the activity to
 * submit the cancel request, and every button closes the dialog.
 */
package com.zenvirix.jiaotadian.model.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

/**
 * 撤销对话框监听器
 */
class ConfirmDialogListener implements PromptDialogFragment.PromptListener {
    final PromptDialogFragment dialog;
    final RefundDetailActivity activity;

    ConfirmDialogListener(RefundDetailActivity activity, PromptDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v, String type) {
        // Marks the pressed view selected before acting, whichever button it is.
        v.setSelected(true);
        // Any view id other than confirm_btn is treated as a cancel and only closes the dialog.
        if (v.getId() == R.id.confirm_btn) {
            activity.submitCancelRequest();
            dialog.getDialog().dismiss();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}

/*
 * Handles the prompt for reapplying offline: the confirm button calls submitReapply with "0", and
 * every button closes the dialog.
 */
package com.zenvirix.jiaotadian.model.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

/**
 * 对话框监听器（线下重新申请）
 */
class OfflineRefundListener implements PromptDialogFragment.PromptListener {
    final RefundDetailActivity activity;
    final PromptDialogFragment dialog;

    OfflineRefundListener(RefundDetailActivity activity, PromptDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String type) {
        // Marks the pressed view selected before checking which button it was.
        view.setSelected(true);
        if (view.getId() == R.id.confirm_btn) {
            // The argument "0" here, against "1" in OnlineRefundListener, is the only thing that
            // tells the two reapply paths apart.
            activity.submitReapply("0");
            dialog.getDialog().dismiss();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}

/*
 * Handles the buttons of the balance-management confirmation prompt. Confirm closes the dialog and
 * then asks BalanceMangerActivity to submit the charge. Any other button only closes the dialog.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

/**
 * 余额管理确认对话框监听
 */
class BalanceDialogListener implements PromptDialogFragment.PromptClickListener {

    final BalanceMangerActivity activity;
    final PromptDialogFragment dialog;

    BalanceDialogListener(BalanceMangerActivity activity, PromptDialogFragment prompt) {
        this.activity = activity;
        this.dialog = prompt;
    }

    @Override
    public void onButtonClick(View v, String values) {
        v.setSelected(true);
        // Only confirm_btn leads to a submit. Every other id, such as a cancel button, takes the
        // dismiss-only branch.
        if (v.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            activity.submitCharge();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}

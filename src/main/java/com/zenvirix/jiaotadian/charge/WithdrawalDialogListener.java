/*
 * Handles the buttons of the withdrawal confirmation prompt. Confirm closes the dialog and then
 * asks WithdrawalActivity to submit the withdrawal. Any other button only closes the dialog.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class WithdrawalDialogListener implements PromptDialogFragment.PromptClickListener {

    final WithdrawalActivity activity;
    final PromptDialogFragment dialog;

    WithdrawalDialogListener(WithdrawalActivity activity, PromptDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v, String values) {
        v.setSelected(true);
        // Only confirm_btn submits. Every other id takes the dismiss-only branch.
        if (v.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            activity.submitWithdrawal();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}

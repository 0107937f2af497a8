/*
 * Handles the buttons of the prompt shown when a recharge attempt needs retrying. Confirm closes
 * the dialog and sends the recharge order again through ChargeActivity. Any other button only
 * closes the dialog.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.BaseDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class ChargeRetryDialogListener implements PromptDialogFragment.PromptClickListener {
    final ChargeActivity activity;
    final BaseDialogFragment dialog;

    ChargeRetryDialogListener(ChargeActivity activity, BaseDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v, String values) {
        v.setSelected(true);
        // The branch is the same as the first-time charge confirmation: only confirm_btn sends an
        // order, and every other id just dismisses.
        if (v.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            activity.sendRechargeOrder();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}

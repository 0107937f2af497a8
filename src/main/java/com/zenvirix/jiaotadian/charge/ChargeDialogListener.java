/*
 * Handles the buttons of the recharge confirmation prompt. Confirm closes the dialog and then
 * tells ChargeActivity to send the recharge order. Any other button only closes the dialog.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.BaseDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class ChargeDialogListener implements PromptDialogFragment.PromptClickListener {

    final ChargeActivity activity;
    final BaseDialogFragment dialog;

    ChargeDialogListener(ChargeActivity activity, BaseDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v, String values) {
        v.setSelected(true);
        if (v.getId() == R.id.confirm_btn) {
            // The dialog is dismissed before sendRechargeOrder runs, so the order is sent with no
            // prompt left open.
            dialog.getDialog().dismiss();
            activity.sendRechargeOrder();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}

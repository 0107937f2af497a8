/*
 * Handles the pay-method prompt. Either button closes the dialog and records a pay mode on the
 * activity, and then the activity is asked to build the order parameters.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class ConfirmOrderChoiceListener implements PromptDialogFragment.PromptClickListener {
    final PromptDialogFragment dialog;
    final ConfirmOrderSecondStepActivity activity;

    ConfirmOrderChoiceListener(ConfirmOrderSecondStepActivity activity, PromptDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String text) {
        view.setSelected(true);
        // confirm_btn maps to payMode 0 and every other button maps to 1. payMode is always
        // written before buildOrderParams is called.
        if (view.getId() == R.id.confirm_btn) {
            this.dialog.getDialog().dismiss();
            this.activity.payMode = 0;
        } else {
            this.dialog.getDialog().dismiss();
            this.activity.payMode = 1;
        }

        this.activity.buildOrderParams();
    }
}

/*
 * Receives every button click of the delete prompt. The dialog is closed for any button; only
 * confirm starts ProduceStatusQueryTask on a new thread, handing it this listener so it can reach
 * the activity and dialog.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

/**
 * Confirm of the delete-employee prompt: removes the employee off the main thread; any other
 * button only closes the dialog.
 */
class ConfirmDialogListener implements PromptDialogFragment.PromptClickListener {
    final EmployeesMangerActivity activity;
    final PromptDialogFragment dialog;

    ConfirmDialogListener(EmployeesMangerActivity activity, PromptDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v, String message) {
        // getDialog is used, so the fragment must still be showing when a button is clicked.
        dialog.getDialog().dismiss();
        if (v.getId() == R.id.confirm_btn) {
            new Thread(new ProduceStatusQueryTask(this)).start();
        }
    }
}

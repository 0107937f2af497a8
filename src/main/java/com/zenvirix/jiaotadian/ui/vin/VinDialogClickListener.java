/*
 * Handles VinActivity's share prompt: confirm dismisses it, sets actionType to 2 and starts the
 * upload task, while any other button just dismisses.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class VinDialogClickListener implements PromptDialogFragment.PromptClickListener {
    final VinActivity activity;
    final PromptDialogFragment dialog;

    VinDialogClickListener(VinActivity activity, PromptDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String tag) {
        view.setSelected(true);
        if (view.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            // actionType 2 makes handler cases 6 and 7 build a WeChat share card, so it must be
            // set before the task starts.
            activity.actionType = 2;
            activity.startUploadTask();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}

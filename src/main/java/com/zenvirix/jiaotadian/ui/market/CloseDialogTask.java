/*
 * Closes a dialog fragment's dialog and then finishes the publish activity.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.support.v4.app.DialogFragment;

class CloseDialogTask implements Runnable {
    final CompanyInfoPublishActivity activity;
    final DialogFragment dialog;

    CloseDialogTask(CompanyInfoPublishActivity publishActivity, DialogFragment dialogFragment) {
        activity = publishActivity;
        dialog = dialogFragment;
    }

    @Override
    public void run() {
        // Both the fragment and its Dialog must exist. If either is null the task does nothing, so
        // the activity is not finished either.
        if (null != dialog && dialog.getDialog() != null) {
            dialog.getDialog().dismiss();
            activity.finish();
        }
    }
}

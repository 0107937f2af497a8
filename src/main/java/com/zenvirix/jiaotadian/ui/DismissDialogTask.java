package com.zenvirix.jiaotadian.ui;

import com.zenvirix.jiaotadian.fragment.DialogFragment.ProgressDialogFragment;

/**
 * Dismisses the given progress dialog; it must still have a live dialog when this runs.
 */
class DismissDialogTask implements Runnable {
    final PayActivity activity;
    final ProgressDialogFragment dialog;

    DismissDialogTask(PayActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.getDialog().dismiss();
    }
}

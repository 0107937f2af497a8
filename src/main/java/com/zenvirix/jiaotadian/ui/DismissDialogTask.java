/*
 * Dismisses the given dialog fragment's Dialog when run; getDialog() must be non-null by then, as
 * it is not checked.
 */
package com.zenvirix.jiaotadian.ui;

import android.support.v4.app.DialogFragment;

class DismissDialogTask implements Runnable {
    final PayActivity activity;
    final DialogFragment dialog;

    DismissDialogTask(PayActivity activity, DialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.getDialog().dismiss();
    }
}

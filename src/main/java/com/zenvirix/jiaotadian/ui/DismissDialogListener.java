/*
 * Closes the dialog it is attached to; it serves as the cancel button of the big-image viewer's
 * permission prompt.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final LookBigImageActivity activity;

    DismissDialogListener(LookBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

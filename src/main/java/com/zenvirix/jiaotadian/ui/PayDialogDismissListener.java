/*
 * Behaves like PayDialogCancelListener: any click inside the dialog only dismisses it, and no
 * payment call follows.
 */
package com.zenvirix.jiaotadian.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class PayDialogDismissListener implements DialogViewListener {
    final PayActivity activity;

    PayDialogDismissListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

/*
 * Closes the dialog on any click inside it, without starting payment or changing anything on the
 * pay activity.
 */
package com.zenvirix.jiaotadian.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class PayDialogCancelListener implements DialogViewListener {
    final PayActivity activity;

    PayDialogCancelListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

/*
 * Closes the dialog on any click inside it and then starts payment with the fixed type "4", unlike
 * PayConfirmDialogListener, which carries its type.
 */
package com.zenvirix.jiaotadian.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class FixedPayTypeDialogListener implements DialogViewListener {
    final PayActivity activity;

    FixedPayTypeDialogListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
        activity.doPay("4");
    }
}

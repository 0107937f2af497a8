/*
 * Closes the dialog and starts payment with the payType given at construction; the clicked view is
 * not inspected, so any click inside the dialog triggers payment.
 */
package com.zenvirix.jiaotadian.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class PayConfirmDialogListener implements DialogViewListener {
    final PayActivity activity;
    final String payType;

    PayConfirmDialogListener(PayActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
        activity.doPay(payType);
    }
}

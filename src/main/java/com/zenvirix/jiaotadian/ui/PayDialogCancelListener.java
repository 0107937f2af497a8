package com.zenvirix.jiaotadian.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.listener.OnDialogClickListener;

/**
 * Cancel only closes the dialog.
 */
class PayDialogCancelListener implements OnDialogClickListener {
    final PayActivity activity;

    PayDialogCancelListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

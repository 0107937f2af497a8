package com.zenvirix.jiaotadian.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.listener.OnDialogClickListener;

/**
 * Closes the dialog and submits payment with the fixed pay type "4".
 */
class FixedPayTypeDialogListener implements OnDialogClickListener {
    final PayActivity activity;

    FixedPayTypeDialogListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        activity.submitPay("4");
    }
}

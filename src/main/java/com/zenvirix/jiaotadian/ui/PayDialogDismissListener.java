package com.zenvirix.jiaotadian.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.listener.OnDialogClickListener;

/**
 * Only closes the dialog; no payment action is taken.
 */
class PayDialogDismissListener implements OnDialogClickListener {
    final PayActivity activity;

    PayDialogDismissListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

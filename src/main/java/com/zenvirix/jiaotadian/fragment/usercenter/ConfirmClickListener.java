/*
 * Handles the positive button of CustomerGiveUpFragment's confirmation dialog by closing the
 * dialog and starting SubmitCancelRunnable on a new thread. That runnable reaches the fragment's
 * state through this listener's owner field.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.listener.DialogClickListener;

class ConfirmClickListener implements DialogClickListener {
    final CustomerGiveUpFragment owner;

    ConfirmClickListener(CustomerGiveUpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        new Thread(new SubmitCancelRunnable(this)).start();
    }
}

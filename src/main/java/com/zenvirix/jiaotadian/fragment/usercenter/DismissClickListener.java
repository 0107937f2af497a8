/*
 * Negative button of CustomerGiveUpFragment's confirmation dialog: it only dismisses the dialog
 * and leaves the fragment's selection unchanged.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.listener.DialogClickListener;

class DismissClickListener implements DialogClickListener {
    final CustomerGiveUpFragment owner;

    DismissClickListener(CustomerGiveUpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

package com.zenvirix.jiaotadian.fragment.delivery;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.listener.DialogClickListener;

class CancelActionListener implements DialogClickListener {
    final OrderCancelFragment fragment;

    CancelActionListener(OrderCancelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        // Cancel only closes the dialog; nothing is sent.
        dialog.dismiss();
    }
}

/*
 * Closes the dialog it is attached to when its view is clicked; nothing else on the order cancel
 * screen is changed.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class CancelActionListener implements DialogViewListener {
    final OrderCancelFragment fragment;

    CancelActionListener(OrderCancelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

/*
 * Cancel callback for the clear-history confirm dialog that NewClearHistoryClickListener opens on
 * SearchNewActivity; it only dismisses the dialog, and stored history stays unchanged.
 */
package com.zenvirix.module.search.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class CancelNewClearListener implements DialogViewListener {

    final NewClearHistoryClickListener clickListener;

    CancelNewClearListener(NewClearHistoryClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

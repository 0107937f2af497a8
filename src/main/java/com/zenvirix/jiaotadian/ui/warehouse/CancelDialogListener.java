/*
 * Handles the cancel side of the clear-history confirm dialog by dismissing the dialog and nothing
 * else, so the search history stays as it was.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class CancelDialogListener implements DialogViewListener {
    final ClearHistoryClickListener owner;

    CancelDialogListener(ClearHistoryClickListener clearHistoryClickListener) {
        this.owner = clearHistoryClickListener;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

/*
 * Reaches the search activity through the activity field of the ClearHistoryClickListener that
 * created it.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

/**
 * The confirm button for clearing history: it closes the dialog, then calls clearHistory on the
 * activity.
 */
class ClearHistoryConfirmDialogListener implements DialogViewListener {
    final ClearHistoryClickListener owner;

    ClearHistoryConfirmDialogListener(ClearHistoryClickListener clearHistoryClickListener) {
        this.owner = clearHistoryClickListener;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        // The dialog closes first. clearHistory only starts a thread, so this click returns at
        // once.
        dialog.dismiss();
        owner.activity.clearHistory();
    }
}

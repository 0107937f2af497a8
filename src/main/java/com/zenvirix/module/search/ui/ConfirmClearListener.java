/*
 * Confirm callback for the clear-history dialog on SearchIndexActivity. It dismisses the dialog,
 * then calls loadHotWords on the activity reached through the listener that created it.
 */
package com.zenvirix.module.search.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class ConfirmClearListener implements DialogViewListener {

    final ClearHistoryClickListener clickListener;

    ConfirmClearListener(ClearHistoryClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
        clickListener.activity.loadHotWords();
    }
}

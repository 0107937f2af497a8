/*
 * Cancel callback for the clear-history confirm dialog that ClearHistoryClickListener opens; it
 * only dismisses the dialog and leaves stored history as it is.
 */
package com.zenvirix.module.search.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class CancelClearListener implements DialogViewListener {

    final ClearHistoryClickListener clickListener;

    CancelClearListener(ClearHistoryClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

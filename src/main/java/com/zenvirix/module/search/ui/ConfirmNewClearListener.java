/*
 * Confirm callback for the clear-history dialog on SearchNewActivity. It dismisses the dialog,
 * then calls loadSearchConfig on the activity reached through the listener that created it.
 */
package com.zenvirix.module.search.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class ConfirmNewClearListener implements DialogViewListener {

    final NewClearHistoryClickListener clickListener;

    ConfirmNewClearListener(NewClearHistoryClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
        clickListener.activity.loadSearchConfig();
    }
}

package com.zenvirix.module.search.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

/**
 * Dialog callback that only dismisses the dialog, so this button leaves history and tags
 * unchanged; the TagClickListener it stores is not read here.
 */
class DismissDialogListener implements DialogViewListener {

    final SearchIndexActivity.TagClickListener adapter;

    DismissDialogListener(SearchIndexActivity.TagClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

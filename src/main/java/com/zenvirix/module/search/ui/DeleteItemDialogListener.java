/*
 * Confirm callback for deleting one history tag. It keeps the tag's position and, on click, asks
 * the activity behind the TagClickListener to delete that entry before it dismisses the dialog.
 */
package com.zenvirix.module.search.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class DeleteItemDialogListener implements DialogViewListener {

    final SearchIndexActivity.TagClickListener adapter;
    final int position;

    DeleteItemDialogListener(SearchIndexActivity.TagClickListener adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        adapter.activity.deleteHistoryItem(position);
        dialog.dismiss();
    }
}

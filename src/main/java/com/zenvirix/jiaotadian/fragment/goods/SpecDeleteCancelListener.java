/*
 * Cancel handler for the spec-delete confirmation; it only dismisses the dialog and leaves the
 * spec list as it was.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class SpecDeleteCancelListener implements DialogViewListener {
    final SpecInputDialogFragment.DeleteClickListener owner;

    SpecDeleteCancelListener(SpecInputDialogFragment.DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

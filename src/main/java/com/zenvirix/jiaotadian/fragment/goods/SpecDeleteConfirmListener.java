/*
 * Confirm handler for deleting one spec tag. It removes the spec at the captured position from the
 * fragment's list, rebuilds the tags so their stored indices match again, then closes the dialog.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class SpecDeleteConfirmListener implements DialogViewListener {
    final SpecInputDialogFragment.DeleteClickListener owner;
    final int position;

    SpecDeleteConfirmListener(SpecInputDialogFragment.DeleteClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View view) {
        owner.fragment.specs.remove(position);
        owner.fragment.refreshTags();
        dialog.dismiss();
    }
}

/*
 * Forwards a tap to the spec dialog's addSpec. The dialog stays open and this listener touches no
 * other state.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

/**
 * Adds a spec instead of closing the dialog.
 */
class AddSpecClickListener implements View.OnClickListener {
    final SpecInputDialogFragment dialog;

    AddSpecClickListener(SpecInputDialogFragment fragment) {
        this.dialog = fragment;
    }
    @Override
    public void onClick(View v) {
        dialog.addSpec();
    }
}

/*
 * On a click, closes the soft keyboard over the dialog's input field, hands the dialog's current
 * specs to its listener if one is set, and then hides the dialog window.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import app.common.DensityUtil;

class DialogConfirmListener implements View.OnClickListener {
    final SpecInputDialogFragment dialog;

    DialogConfirmListener(SpecInputDialogFragment fragment) {
        this.dialog = fragment;
    }

    @Override
    public void onClick(View v) {
        DensityUtil.hideSoftInput(dialog.context, dialog.inputEdit);
        if (dialog.listener != null)
            dialog.listener.onSpecsChanged(dialog.specs);
        if (dialog.getDialog() != null)
            dialog.getDialog().hide();
    }
}

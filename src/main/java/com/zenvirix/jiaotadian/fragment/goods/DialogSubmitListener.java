/*
 * Closes the soft keyboard over the input field, passes the dialog's specs to its listener when
 * one is set, then hides the dialog; an empty spec list is passed on as well.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import app.common.DensityUtil;

class DialogSubmitListener implements View.OnClickListener {
    final SpecInputDialogFragment dialog;

    DialogSubmitListener(SpecInputDialogFragment fragment) {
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

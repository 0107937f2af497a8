/*
 * Closes the draw-failure dialog on click. Once the dialog is dismissed, it clears the fragment's
 * isDataRequested flag so the flop board can request a new draw.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.view.View;

import com.zenvirix.jiaotadian.view.flop.FlopFailDialogFragment;

class FlopFailDismissListener implements FlopFailDialogFragment.DismissListener {

    final FlopResultCallback parentCallback;
    final FlopFailDialogFragment dialog;

    FlopFailDismissListener(FlopResultCallback parentCallback, FlopFailDialogFragment dialog) {
        this.parentCallback = parentCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host has
        // saved its state.
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss() {
        parentCallback.presenter.owner.fragment.isDataRequested = false;
    }
}

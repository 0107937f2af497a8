/*
 * Takes the text typed into the input dialog as the custom reason on the order cancel screen,
 * selects it and closes the dialog.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;

class SelectionListener implements InputDialogFragment.InputConfirmListener {
    final OrderCancelFragment fragment;
    final InputDialogFragment dialog;

    SelectionListener(OrderCancelFragment fragment, InputDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onInputConfirmed(String msg) {
        // TextUtils.isEmpty is true for both null and "", so a null input is stored as an empty
        // reason.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        fragment.otherReason = msg;
        fragment.selectReason(fragment.otherReason);
        dialog.getDialog().dismiss();
    }
}

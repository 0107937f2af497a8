/*
 * Dialog show callback that makes InputDialogFragment focus its input field and request the soft
 * keyboard once the dialog appears.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.DialogInterface;

class ShowFocusListener implements DialogInterface.OnShowListener {
    final InputDialogFragment owner;

    ShowFocusListener(InputDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.showKeyboard(owner.inputField);
    }
}

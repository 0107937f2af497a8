/*
 * Key listener whose back-key handling is switched by the owner's hideBackCode flag.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitKeyListener implements DialogInterface.OnKeyListener
{
    final ConfirmDialogFragment owner;

    ExitKeyListener(ConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface,
                         int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() ==
                KeyEvent.ACTION_DOWN){
            // True consumes the press so the dialog stays open; false lets the dialog treat back
            // as usual.
            return owner.hideBackCode;
        }
        return false;
    }
}

/*
 * Intercepts the Back key for the order dialog so that pressing it hides the dialog window instead
 * of letting the dialog's default Back handling run.
 */
package com.zenvirix.modules.smack.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    BackKeyListener(OrderDetailDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    final OrderDetailDialogFragment dialogFragment;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Only the key-down event is consumed; the matching key-up event returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialogFragment.getDialog().hide();
            return true;
        }
        return false;
    }
}

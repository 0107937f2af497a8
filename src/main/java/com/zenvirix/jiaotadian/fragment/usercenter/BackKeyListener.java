/*
 * Back-key handler for a PagerDialogFragment's dialog: a back press hides the dialog rather than
 * dismissing it.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final PagerDialogFragment owner;
    BackKeyListener(PagerDialogFragment owner){
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.getDialog().hide();
        }
        // Returns true for every key, so no key event ever reaches the dialog's own handling.
        return true;
    }
}

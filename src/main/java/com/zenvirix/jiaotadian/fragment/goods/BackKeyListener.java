/*
 * Intercepts the back key for a SpecSelectDialog's window and hides that window instead of letting
 * the default back handling run.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final SpecSelectDialog fragment;

    BackKeyListener(SpecSelectDialog specSelectDialog) {
        this.fragment = specSelectDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key press is consumed; the matching key-up falls through and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.getDialog().hide();
            return true;
        }
        return false;
    }
}

/*
 * Hides the category dialog when the back key goes down. Only that down event is consumed; the
 * matching up event and every other key return false for default handling.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final CategoryDialogFragment fragment;

    DialogKeyListener(CategoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        this.fragment.getDialog().hide();
        return true;
    }
}

/*
 * Key listener for CommentDialogFragment that hides the dialog on a back press and keeps it, so it
 * can be shown again in the same state.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back hides the dialog and does not dismiss it.
 */
class CommentBackKeyListener implements DialogInterface.OnKeyListener {
    final CommentDialogFragment owner;

    CommentBackKeyListener(CommentDialogFragment ownerIn) {
        owner = ownerIn;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-down event is handled, so one press acts once. Returning true stops the
        // default dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // hide() keeps the dialog and its fragment, unlike dismiss().
            owner.getDialog().hide();
            return true;
        } else {
            return false;
        }
    }
}

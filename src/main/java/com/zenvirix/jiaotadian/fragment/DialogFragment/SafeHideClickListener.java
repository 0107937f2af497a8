/*
 * Hides the owner's dialog on click, and does nothing when getDialog() returns null.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

class SafeHideClickListener implements View.OnClickListener {
    final CommentDialogFragment owner;

    SafeHideClickListener(CommentDialogFragment ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        if (owner.getDialog() != null) {
            owner.getDialog().hide();
        }
    }
}

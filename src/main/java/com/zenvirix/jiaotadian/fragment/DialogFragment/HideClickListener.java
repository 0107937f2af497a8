/*
 * Hides the owner's dialog on click, without first checking whether getDialog() returns null.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

class HideClickListener implements View.OnClickListener {
    final CommentDialogFragment owner;

    HideClickListener(CommentDialogFragment ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        owner.getDialog().hide();
    }
}

/*
 * Close-button handler that hides, rather than dismisses, the owner's dialog when clicked.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PagerDialogFragment owner;
    CloseClickListener(PagerDialogFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getDialog().hide();
    }
}

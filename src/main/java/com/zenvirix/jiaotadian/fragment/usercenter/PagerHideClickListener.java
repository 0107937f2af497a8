/*
 * Taps hide the pager dialog; nothing happens when the fragment has no dialog.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.view.View;

/**
 * Hides the dialog without dismissing it, so the fragment and its pager stay alive.
 */
class PagerHideClickListener implements View.OnClickListener {
    final PagerDialogFragment owner;
    PagerHideClickListener(PagerDialogFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.getDialog() != null) {
            owner.getDialog().hide();
        }
    }
}

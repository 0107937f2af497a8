/*
 * Hides the order dialog's window when the close button is clicked; hide() keeps the Dialog object
 * instead of dismissing it.
 */
package com.zenvirix.modules.smack.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final OrderDetailDialogFragment dialogFragment;

    CloseClickListener(OrderDetailDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialogFragment.getDialog().hide();
    }
}

/*
 * Click handler for ActionSheetDialog2: runs the owner's listener action if one is set, then
 * dismisses the owner only while its dialog is showing.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

class ConfirmDismissClickListener implements View.OnClickListener{
    final ActionSheetDialog2 owner;

    ConfirmDismissClickListener(ActionSheetDialog2 owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAction();
        }
        if (owner.getDialog().isShowing())
            owner.dismiss();
    }
}

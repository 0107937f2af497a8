/*
 * Click handler that dismisses the given ActionSheetDialog2 while its dialog is showing, with no
 * callback.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final ActionSheetDialog2 owner;

    DismissClickListener(ActionSheetDialog2 owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.getDialog().isShowing())
            owner.dismiss();
    }
}

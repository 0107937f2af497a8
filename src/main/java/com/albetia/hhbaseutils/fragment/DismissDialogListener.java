/*
 * Dialog button listener that dismisses the dialog on any click; it also holds a reference to the
 * fragment it was created for.
 */
package com.albetia.hhbaseutils.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;

    DismissDialogListener(BaseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

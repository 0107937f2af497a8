/*
 * Dialog button handler whose only action is to close the dialog that was clicked. The activity is
 * left untouched.
 */
package com.zenvirix.module.address.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class DismissDialogListener implements DialogViewListener{
    final UserAddressListActivity activity;

    DismissDialogListener(UserAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

}

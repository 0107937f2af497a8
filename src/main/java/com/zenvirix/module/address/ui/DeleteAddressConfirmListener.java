/*
 * Confirm handler for the delete dialog: it passes the captured address to the list screen's
 * confirmDelete and then closes the dialog. The address is fixed at construction, so one instance
 * serves one address.
 */
package com.zenvirix.module.address.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

import d.e.a.user.model.AddressInfo;

/**
 * 删除地址需要确认的回调
 */
class DeleteAddressConfirmListener implements DialogViewListener {
    final UserAddressListActivity activity;
    final AddressInfo address;

    DeleteAddressConfirmListener(UserAddressListActivity activity, AddressInfo address) {
        this.activity = activity;
        this.address = address;
    }
    @Override
    public void onDialogViewClick(Dialog dialog, View v) {
        activity.confirmDelete(address);
        dialog.dismiss();
    }

}

/*
 * Fetches one address by id on a worker thread and parses it into an AddressInfo. It stores the
 * result in the activity's address field before posting message what 3, with the parse code in
 * arg1. The field must be set first because the activity's what-3 handling calls fillForm on code
 * 100, and fillForm reads it.
 */
package com.zenvirix.module.address.ui;

import android.os.Message;

import d.e.a.user.UserAddressApi;
import d.e.a.user.model.AddressInfo;

class AddressLoader implements Runnable {

    final UserAddressAddActivity activity;
    final String addressId;

    AddressLoader(UserAddressAddActivity activity, String addressId) {
        this.activity = activity;
        this.addressId = addressId;
    }

    @Override
    public void run() {
        String json = UserAddressApi.getAddressDetail(addressId);
        AddressInfo model = new AddressInfo(json);
        model.parseDetail();
        activity.address = model;
        Message msg = activity.obtainMessage();
        msg.what = 3;
        msg.arg1 = activity.address.getCode();
        activity.sendHandlerMessage(msg);
    }

}

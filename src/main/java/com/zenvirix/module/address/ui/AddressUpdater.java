/*
 * Sends an edit of an existing address on a worker thread. The default flag and region ids are
 * taken from the activity at run time, and the rest from the constructor. On code 100 it posts
 * what 2 with the hint text as obj, which UserAddressAddActivity handles like a create success:
 * toast, RESULT_OK and finish. Other codes go through sendErrorMsg.
 */
package com.zenvirix.module.address.ui;

import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

import d.e.a.user.UserAddressApi;

class AddressUpdater implements Runnable {
    final UserAddressAddActivity activity;
    final String addressId, name, phone, detail, token;

    AddressUpdater(UserAddressAddActivity activity, String addressId, String token,
                          String name, String phone, String detail) {
        this.activity = activity;
        this.addressId = addressId;
        this.token = token;
        this.name = name;
        this.phone = phone;
        this.detail = detail;
    }

    @Override
    public void run() {
        // editAddress takes its arguments in a different order from addAddress: id and token
        // first, detail after the region ids, default flag last.
        String json = UserAddressApi.editAddress(addressId, token, name,
                phone, activity.provinceId, activity.cityId,
                activity.districtId, detail, activity.isDefault);
        int code = JsonParser.getCode(json);
        String msg = ResponseHandler.getHintMsg(json);
        if (100 == code) {
            Message message = activity.obtainMessage();
            message.what = 2;
            message.obj = msg;
            activity.sendHandlerMessage(message);
        } else {
            ResponseHandler.sendErrorMsg(activity.getHandler(), code, msg);
        }
    }

}

/*
 * Submits a new address on a worker thread. Name, phone, detail and token are fixed when the task
 * is built, while the default flag and the three region ids are read from the activity's fields
 * only when run() executes. The reply's code and hint text go to the activity's handler: code 100
 * through sendHandlerMsg with 0, any other code through sendErrorMsg.
 */
package com.zenvirix.module.address.ui;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

import d.e.a.user.UserAddressApi;

class AddressCreator implements Runnable {

    final UserAddressAddActivity activity;
    final String token, name, phone, detail;

    AddressCreator(UserAddressAddActivity activity, String token, String name,
                          String phone, String detail) {
        this.activity = activity;
        this.token = token;
        this.name = name;
        this.phone = phone;
        this.detail = detail;
    }

    @Override
    public void run() {
        String json = UserAddressApi.addAddress(token, name,
                phone, detail, activity.isDefault, activity.provinceId,
                activity.cityId, activity.districtId);
        int code = JsonParser.getCode(json);
        String msg = ResponseHandler.getHintMsg(json);
        if (100 == code) {
            ResponseHandler.sendHandlerMsg(activity.getHandler(), 0, code, msg);
        } else {
            ResponseHandler.sendErrorMsg(activity.getHandler(), code, msg);
        }
    }
}

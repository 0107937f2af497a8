/*
 * Deletes one address and reports the outcome to the address list screen's handler. The
 * constructor captures the request data and the address whose id is sent, and run makes the API
 * call and posts the parsed code and message back.
 */
package com.zenvirix.module.address.ui;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

import d.e.a.user.UserAddressApi;
import d.e.a.user.model.AddressInfo;

/**
 * 地址api任务
 */


class AddressApiTask implements Runnable{
    final UserAddressListActivity activity;
    final String data;
    final AddressInfo response;

    AddressApiTask(UserAddressListActivity activity, String data, AddressInfo response) {
        this.activity = activity;
        this.data = data;
        this.response = response;
    }

    @Override
    public void run() {
        String result = UserAddressApi.deleteAddress(data, response.getAddressId());
        int resultCode = JsonParser.getCode(result);
        String resultMessage =  ResponseHandler.getMessageText(result);

        // Code 100 is sent with 2 as the second argument, where LoadAddressListTask passes 0 and
        // ApiResultTask passes 1. Any other code goes through sendMessage unchanged.
        if (100==(resultCode)) {
            ResponseHandler.sendMessageWithArgs(activity.getHandler(),2, resultCode, resultMessage);
        } else {
            ResponseHandler.sendMessage(activity.getHandler(),resultCode, resultMessage);
        }
    }
}

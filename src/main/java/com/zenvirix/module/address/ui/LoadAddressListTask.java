/*
 * Loads the current user's address list. It stores the parsed response object and its list on the
 * activity, then notifies the handler with 0 as the second argument, along with the response code
 * and message.
 */
package com.zenvirix.module.address.ui;

import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import d.e.a.user.UserAddressApi;
import d.e.a.user.model.AddressInfo;

/**
 * 加载地址列表任务
 */
class LoadAddressListTask  implements Runnable{
    final UserAddressListActivity activity;
    LoadAddressListTask(UserAddressListActivity loadAddressListActivity) {
        activity = loadAddressListActivity;
    }

    @Override
    public void run() {
        String userId = UserUtils.getUserId(activity.getPageContext());
        String jsonString= UserAddressApi.getAddressList(userId);
        // Both fields are written before the message is posted, so the handler sees the new list
        // when it runs.
        activity.selectedAddress=new AddressInfo(jsonString);
        activity.allAddresses=activity.selectedAddress.parseList();
        ResponseHandler.sendMessageWithArgs(activity.getHandler(),0,activity.selectedAddress.getCode(),activity.selectedAddress.getMsg());
    }
}

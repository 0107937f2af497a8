/*
 * A task that fetches the managed region, parses it into a PlantUserInfo and stores it as the
 * activity's orgData, then sends what 1, or what 2 when the response is empty or its code is not
 * 100.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;

class LoadOrgDataTask implements Runnable {
    final AddOrgMembersActivity activity;

    LoadOrgDataTask(AddOrgMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.os.Message message = android.os.Message.obtain();
        String response = PlantApi.getManageRegion();
        if (!TextUtils.isEmpty(response)) {
            PlantUserInfo orgInfo = new PlantUserInfo(response);
            if (orgInfo.getCode() == 100) {
                orgInfo.parseUserInfo();
                // orgData is assigned before the message is sent, so the handler can read it when
                // it receives what 1.
                activity.orgData = orgInfo;
                message.what = 1;
            } else {
                message.what = 2;
            }
        } else {
            message.what = 2;
        }
        activity.messageHandler.sendMessage(message);
    }
}

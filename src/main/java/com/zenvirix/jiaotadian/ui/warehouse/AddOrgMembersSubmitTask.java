/*
 * A task that submits a new member with the activity's department code, job code, name text and
 * phone text. It then sends what 3 to the activity's message handler when the response code is
 * 100, and what 4 for any other code or an empty response.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.PlantApi;

class AddOrgMembersSubmitTask implements Runnable {
    final AddOrgMembersActivity activity;

    AddOrgMembersSubmitTask(AddOrgMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.os.Message message = android.os.Message.obtain();
        String response = PlantApi.setUser("0", activity.departCode, activity.jobCode,
                activity.nameText.getText().toString(), activity.phoneEdit.getText().toString(),
                "", "1");
        if (!TextUtils.isEmpty(response)) {
            int code = JsonParser.getCode(response);
            if (code == 100) {
                message.what = 3;
            } else {
                message.what = 4;
            }
        } else {
            message.what = 4;
        }
        activity.messageHandler.sendMessage(message);
    }
}

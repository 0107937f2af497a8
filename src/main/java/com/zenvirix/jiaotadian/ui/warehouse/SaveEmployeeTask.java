/*
 * Sends the employee's picked department id and job code to PlantApi.setUser, with three empty
 * strings and "1" as the remaining arguments, and posts what 1 for a reply with code 100 and 2
 * otherwise.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.PlantApi;

class SaveEmployeeTask implements Runnable {
    final EmployeesMangerActivity activity;

    SaveEmployeeTask(EmployeesMangerActivity employeesMangerActivity) {
        this.activity = employeesMangerActivity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String result = PlantApi.setUser(activity.user.getUserId(), activity.departId, activity.jobCode, "", "", "", "1");
        // An empty reply counts as failure before its code is read, so JsonParser.getCode runs
        // only on a non-empty reply.
        if (TextUtils.isEmpty(result) || JsonParser.getCode(result) != 100) {
            msg.what = 2;
        } else {
            msg.what = 1;
        }
        activity.messageHandler.sendMessage(msg);
    }
}

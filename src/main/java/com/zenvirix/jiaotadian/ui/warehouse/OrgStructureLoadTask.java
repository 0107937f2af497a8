/*
 * Loads the management region data for the organization screen and reports through the activity's
 * handler: what 1 after storing the parsed info in orgInfo, and what 2 on an empty reply or a code
 * other than 100.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;

class OrgStructureLoadTask implements Runnable {
    final OrgStructureMainActivity activity;

    OrgStructureLoadTask(OrgStructureMainActivity orgStructureMainActivity) {
        this.activity = orgStructureMainActivity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        // The raw reply is kept in resultJson as well as being parsed.
        activity.resultJson = PlantApi.getManageRegion();
        if (TextUtils.isEmpty(activity.resultJson)) {
            msg.what = 2;
        } else {
            PlantUserInfo info = new PlantUserInfo(activity.resultJson);
            if (info.getCode() == 100) {
                msg.what = 1;
                info.parseUserInfo();
                activity.orgInfo = info;
            } else {
                msg.what = 2;
            }
        }
        // Sent on every path, so each run delivers exactly one outcome code to the handler.
        activity.handler.sendMessage(msg);
    }
}

/*
 * Fetches the regions under activity.parentId for activity.currentLayer and, on code 100, stores
 * them in the list that matches that layer. Whatever the code, it then posts a message with what 0
 * and the code in arg1 to the activity's handler, which decides how to react.
 */
package com.zenvirix.module.address.ui;

import android.os.Message;

import d.e.a.user.UserAddressApi;
import app.common.data.user.model.AreaListInfo;

/**
 * 加载地区列表任务
 */

class LoadAreaListTask implements Runnable{
    final UserAreaListActivity activity;

    LoadAreaListTask(UserAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // parentId and currentLayer are read only when run starts, so they must be set before the
        // task begins.
        String result = UserAddressApi.getRegionList(activity.parentId, activity.currentLayer + "");
        AreaListInfo regionInfo = new AreaListInfo(result);
        // For any other code, every list keeps its old contents. Layers outside 0 to 4 store
        // nothing, even on code 100.
        if(100 == regionInfo.getResultCode()){
            switch (activity.currentLayer){
                case 0:
                    activity.provinces = regionInfo.parseList();
                    break;
                case 1:
                    activity.cities = regionInfo.parseList();
                    break;
                case 2:
                    activity.districts = regionInfo.parseList();
                    break;
                case 3:
                    activity.towns = regionInfo.parseList();
                    break;
                case 4:
                    activity.villages = regionInfo.parseList();
                    break;
                default:
                    break;
            }
        }
        // Message.obtain takes a message from the pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.arg1 = regionInfo.getResultCode();
        activity.handler.sendMessage(msg);
    }
}

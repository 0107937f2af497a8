/*
 * Turns load results into UI changes on YejitongjiActivity. what 0 shows the statistics; what 1
 * shows the error state and a toast. Both cases first close the shared dialog and hide loading.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;

import app.common.ToastUtils;

class YejitongjiStatisticsHandler extends Handler {
    final YejitongjiActivity activity;
    
    YejitongjiStatisticsHandler(YejitongjiActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value is ignored.
        switch (msg.what) {
        case 0:
            // 加载成功
            DialogManager.getInstance().dismissDialog();
            activity.hideLoading();
            activity.showStatistics();
            break;
        case 1:
            // 加载失败
            DialogManager.getInstance().dismissDialog();
            activity.hideLoading();
            activity.showLoadError();
            // The message's obj, when present, is the toast text; a null or empty one falls back
            // to a fixed text.
            if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
                ToastUtils.show(activity.context, "加载失败");
            } else {
                ToastUtils.show(activity.context, msg.obj.toString());
            }
            break;
        }
    }
}

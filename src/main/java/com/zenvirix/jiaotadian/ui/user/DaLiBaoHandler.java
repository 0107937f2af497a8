/*
 * Turns add results into UI for DaLiBaoActivity, on the Looper of the thread that builds it. what
 * 0 closes the edit dialog if it exists, toasts success and reloads the gift fragment. what 1
 * toasts the text in obj, or a default failure text when obj is null or empty. Other codes are
 * ignored.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class DaLiBaoHandler extends Handler{

    final DaLiBaoActivity activity;
    DaLiBaoHandler(DaLiBaoActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if(activity.editDialog != null && activity.editDialog.getDialog() != null){
                    activity.editDialog.getDialog().dismiss();
                }
                ToastUtils.showToast(activity.context, "添加成功");
                activity.giftFragment.loadData();
                break;
            case 1:
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(activity.context, "添加失败");
                }
                break;

            default:
                break;
        }

    }
}

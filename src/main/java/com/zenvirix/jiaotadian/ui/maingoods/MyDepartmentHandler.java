/*
 * Maps four message codes onto MyDepartmentListActivity: 0 hides loading and redraws the
 * categories, 1 shows the error state with a toast, 2 shows the small-category list, and 3 only
 * shows a toast.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class MyDepartmentHandler extends Handler {
    final MyDepartmentListActivity activity;

    MyDepartmentHandler(MyDepartmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.hideLoading();
                activity.updateCategoryView();
                break;
            case 1:
                activity.hideLoading();
                activity.showLoadError();
                // Case 1 falls back to a fixed load-failed text when msg.obj is null or empty.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(activity.context,"加载失败");
                }
                break;
            case 2:
                activity.showSmallCategoryList();
                break;
            case 3:
                // Case 3 falls back only on null and leaves the loading and error views untouched.
                if (msg.obj != null) {
                    ToastUtils.showToast(activity.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(activity.context,"加载失败");
                }
                break;

        }
    }
}

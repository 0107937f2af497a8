/*
 * Shows the result of a qualification application on the status page. Message 0 means success and
 * reopens the company info screen; message 1 means failure.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;

import app.common.ActivityNavigator;
import app.common.ToastUtils;

import com.albetia.hhbaseutils.ActivityStack;

/**
 * 商家资质状态页面(Handler)
 */
class ZiZhiStatusHandler extends Handler {
    final ZiZhiStatusActivity activity;

    ZiZhiStatusHandler(ZiZhiStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                ToastUtils.showToast(activity.context, "申请成功");
                // Both screens are finished through ActivityStack before the company info screen
                // is started again.
                ActivityStack.getInstance().finishActivity(MineCompanyInfoActivity.class);
                ActivityStack.getInstance().finishActivity(ZiZhiShenHeAcitivity.class);
                ActivityNavigator.startActivity(activity.context, MineCompanyInfoActivity.class);
                break;
            case 1:
                // On failure the attached message text is shown when there is one; otherwise a
                // fixed failure text is shown.
                if (msg.obj != null) {
                    ToastUtils.showToast(activity.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(activity.context, "申请失败");
                }
                break;
        }
    }
}

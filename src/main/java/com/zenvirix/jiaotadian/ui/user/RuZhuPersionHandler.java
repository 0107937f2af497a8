/*
 * Routes the personal fast-entry form's background results to the activity by message code: 0 and
 * 1 end a load, 2 and 3 end a submission, and 4 ends a logo upload. Load results hide the loading
 * view, while submit and upload results close the shared progress dialog. For failure codes 1 and
 * 3, a toast shows msg.obj when it holds text, and a fixed message otherwise.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.constant.RuZhuType;
import com.zenvirix.jiaotadian.fragment.usercenter.UserCenterFragment;

import app.common.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class RuZhuPersionHandler extends Handler {
    final KusuRuZhuPersionActivity activity;

    RuZhuPersionHandler(KusuRuZhuPersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:// 加载完成
                activity.hideLoading();
                activity.fillFormFromUserInfo();
                break;
            case 1:// 加载失败
                activity.hideLoading();
                activity.showLoadError();
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.context, msg.obj
                            .toString());
                } else {
                    ToastUtils.showToast(activity.context, "加载失败");
                }
                break;
            case 2:// 提交成功
                DialogManager.getInstance().dismissProgressDialog();
                ActivityStack.getInstance().finishActivity(KuaisuRuzhuActivity.class);
                ToastUtils.showToast(activity.context, "提交成功");
                // Only a business id of exactly "0" opens the success screen with the personal
                // entry type and closes this one. An empty id or any other value keeps the screen
                // open and reloads the user info.
                if (!TextUtils.isEmpty(activity.userInfo.getBusinessId())
                        && activity.userInfo.getBusinessId().equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra(UserCenterFragment.ruzhuTypeKey, RuZhuType.PERSION
                            .getType());
                    intent.setClass(activity.context, RuZhuSuccessActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.fetchUserInfo();
                }
                break;
            case 3:// 提交失败
                DialogManager.getInstance().dismissProgressDialog();
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.context, msg.obj
                            .toString());
                } else {
                    ToastUtils.showToast(activity.context, "提交失败");
                }
                break;
            case 4:
                DialogManager.getInstance().dismissProgressDialog();
                // This branch only reads uploadSucceeded and uploadResult, so the upload must set
                // both before message 4 is sent.
                if (!activity.uploadSucceeded) {
                    ToastUtils.showToast(activity.context, "上传logo失败");
                } else {
                    activity.userInfo.setCoverUrl(activity.uploadResult.getImageUrl());
                    // This is the reverse of the check in case 2. A non-empty id other than "0"
                    // updates only cover_url through updateUserField, while an empty or "0" id
                    // submits the whole form through commit.
                    if (!TextUtils.isEmpty(activity.userInfo.getBusinessId())
                            && !activity.userInfo.getBusinessId().equals("0")) {
                        Map<String, String> params = new HashMap<>();
                        params.put("cover_url", activity.userInfo.getCoverUrl());
                        activity.updateUserField((HashMap) params);
                    } else {
                        activity.commit();
                    }
                }
                break;
        }
    }
}

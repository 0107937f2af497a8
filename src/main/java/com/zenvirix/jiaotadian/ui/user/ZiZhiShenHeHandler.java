/*
 * Handles the qualification screen's messages by what code. Code 0 hands an AuthInfoModel to the
 * activity, 1 reports an image upload failure, 2 goes on to submitAuthInfo, 3 reports a publish
 * failure, 4 shows the auth data and 5 shows the load error. Codes 0 to 3 first dismiss the shared
 * progress dialog, while 4 and 5 hide the activity's loading view instead.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;

import lib.common.util.ToastUtils;

class ZiZhiShenHeHandler extends Handler {
    final ZiZhiShenHeAcitivity activity;

    ZiZhiShenHeHandler(ZiZhiShenHeAcitivity ziZhiShenHeAcitivity) {
        this.activity = ziZhiShenHeAcitivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Codes outside 0 to 5 match no branch and are ignored.
        int i = message.what;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 5) {
                                this.activity.hideLoading();
                                this.activity.showLoadError();
                                // The message text is shown when present; a null or empty obj
                                // falls back to a fixed toast.
                                if (message.obj == null || TextUtils.isEmpty(message.obj.toString())) {
                                    ToastUtils.showToast(this.activity.context, "加载失败");
                                } else {
                                    ToastUtils.showToast(this.activity.context, message.obj.toString());
                                }
                            }
                        } else {
                            this.activity.hideLoading();
                            this.activity.showAuthData();
                        }
                    } else {
                        DialogManager.getInstance().dismissProgressDialog();
                        // Same fallback as code 5, with a different fixed text.
                        if (message.obj == null || TextUtils.isEmpty(message.obj.toString())) {
                            ToastUtils.showToast(this.activity.context, "发布失败");
                        } else {
                            ToastUtils.showToast(this.activity.context, message.obj.toString());
                        }
                    }
                } else {
                    DialogManager.getInstance().dismissProgressDialog();
                    // The progress dialog is dismissed before submitAuthInfo runs.
                    this.activity.submitAuthInfo();
                }
            } else {
                DialogManager.getInstance().dismissProgressDialog();
                ToastUtils.showToast(this.activity.context, "图片上传失败");
            }
        } else {
            DialogManager.getInstance().dismissProgressDialog();
            // Code 0 requires obj to be an AuthInfoModel; any other type fails the cast.
            AuthInfoModel authInfoModel = (AuthInfoModel) message.obj;
            this.activity.onAuthInfoLoaded(authInfoModel);
        }
    }
}

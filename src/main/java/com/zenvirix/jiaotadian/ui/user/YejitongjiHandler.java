/*
 * Main-thread handler for the goods statistics screen. Both messages close the shared loading
 * dialog and the screen's loader. After that, what 0 shows the goods list, and what 1 shows the
 * load error with a toast.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;

import app.common.ToastUtils;

class YejitongjiHandler extends Handler {
    private final YejitongjiCheckGoodsActivity activity;

    YejitongjiHandler(YejitongjiCheckGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                DialogManager.getInstance().dismissLoading();
                activity.hideLoading();
                activity.showGoodsList();
                break;

            case 1:
                DialogManager.getInstance().dismissLoading();
                activity.hideLoading();
                activity.showLoadError();
                // A non-empty msg.obj becomes the toast text; a null or blank one falls back to a
                // generic load-failure toast.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.show(activity.context, msg.obj.toString());
                } else {
                    ToastUtils.show(activity.context, "加载失败");
                }
                break;

        }
    }
}

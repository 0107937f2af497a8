/*
 * Main-thread handler for CustomerGiveUpFragment that turns worker results into UI updates. Code 1
 * redraws the reason list, 2 reports a load error, 3 tells the host callback that the submit
 * succeeded, and 4 toasts the submit failure.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class ListMessageHandler extends Handler {
    final CustomerGiveUpFragment owner;

    ListMessageHandler(CustomerGiveUpFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                owner.hideLoading();
                owner.refreshList();
                break;
            case 2:
                // A null or blank server message falls back to a generic load-failure text, and
                // case 4 follows the same rule.
                if (message.obj == null || TextUtils.isEmpty(message.obj.toString())) {
                    owner.onLoadError("加载失败");
                } else {
                    owner.onLoadError(message.obj.toString());
                }
                break;
            case 3:
                // callback must be set before a submit completes, or this throws a
                // NullPointerException.
                owner.callback.onResult("success");
                break;
            case 4:
                if (message.obj == null || TextUtils.isEmpty(message.obj.toString())) {
                    ToastUtils.showToast(owner.context, "加载失败");
                } else {
                    ToastUtils.showToast(owner.context, message.obj.toString());
                }
        }
    }
}

/*
 * Handles the response to the cart gift request started by ConfirmSettingListener. Both paths
 * first dismiss the progress dialog. Success with code 100 shows a toast and reloads the cart.
 * Errors show the server text or a fallback message.
 */
package com.zenvirix.jiaotadian.fragment;

import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.ToastUtils;

class SettingCallback extends HttpCallback {
    final ConfirmSettingListener owner;

    SettingCallback(ConfirmSettingListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        // Dismissing first means the progress dialog closes on every success outcome, including an
        // empty body.
        DialogManager.getInstance().dismissDialog();
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showToast(owner.fragment.context, "设置失败");
        } else {
            int code = JsonParser.getCode(result);
            // A non-empty body with any other code closes the dialog without a toast and without a
            // reload.
            if (code == 100) {
                ToastUtils.showToast(owner.fragment.context, "设置成功");
                owner.fragment.loadCartList();
            }
        }
    }

    @Override
    public void onError(int code, String error) {
        DialogManager.getInstance().dismissDialog();
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(owner.fragment.context, error);
        } else {
            ToastUtils.showToast(owner.fragment.context, "设置失败");
        }
    }
}

/*
 * Receives the reply to the order goods change sent by ModifyPriceConfirmListener and reports it
 * on that listener's detail screen. Both the success and error paths first dismiss the progress
 * dialog that the listener opened.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.app.Activity;
import android.text.TextUtils;

import app.common.ToastUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.network.HttpCallback;

class ModifyPriceCallback extends HttpCallback {
    final ModifyPriceConfirmListener owner;

    ModifyPriceCallback(ModifyPriceConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String object) {
        DialogManager.getInstance().dismissDialog();
        // An empty body and any code other than 100 show the same failure toast, and neither
        // reloads the order.
        if (TextUtils.isEmpty(object)) {
            ToastUtils.showToast(this.owner.activity.pageContext, "修改失败");
        } else if (JsonParser.getCode(object) == 100) {
            ToastUtils.showToast(this.owner.activity.pageContext, "修改成功");
            // RESULT_OK tells the caller that data changed; the order detail is then reloaded to
            // show the new values.
            this.owner.activity.setResult(Activity.RESULT_OK);
            this.owner.activity.loadOrderDetail();
        } else {
            ToastUtils.showToast(this.owner.activity.pageContext, "修改失败");
        }
    }

    @Override
    public void onError(int statusCode, String object) {
        DialogManager.getInstance().dismissDialog();
        // On error, the server's text is shown as it stands when present; otherwise the generic
        // failure text is used.
        if (TextUtils.isEmpty(object)) {
            ToastUtils.showToast(this.owner.activity.pageContext, "修改失败");
        } else {
            ToastUtils.showToast(this.owner.activity.pageContext, object);
        }
    }
}

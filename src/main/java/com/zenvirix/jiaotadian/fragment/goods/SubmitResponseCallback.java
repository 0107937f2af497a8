/*
 * Handles the reply to the SKU dialog's parameter submit. On every path it first dismisses the
 * progress dialog shown for the request. Code 100 refreshes the weight and batch labels from the
 * host's current values and passes the returned option list to applyStockUpdates. Other codes, and
 * transport failures, show the server message or a fixed failure text.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.shop.FormResponse;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.ToastUtils;

import java.util.List;

class SubmitResponseCallback extends HttpCallback {
    final SkuSelectDialog host;

    SubmitResponseCallback(SkuSelectDialog host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String json) {
        DialogManager.getInstance().dismissProgressDialog();
        FormResponse result = new FormResponse(json);
        if (result.getCode() == 100) {
            // Each label is updated only when its parameter object is present; otherwise it keeps
            // its old text.
            if (host.weightParam != null) {
                // For example, a weight parameter named 重量 with unit kg and a weightValue of "3"
                // shows "当前重量：3kg".
                host.weightText.setText("当前" + host.weightParam.getName() + "："
                        + host.weightValue + host.weightParam.getUnit());
            }
            if (host.batchParam != null) {
                host.batchText.setText(host.batchParam.getName() + "：" + host.batchValue
                        + host.batchParam.getUnit());
            }
            List<FormResponse> options = result.getOptionList();
            host.applyStockUpdates(options);
        } else if (TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.show(host.getContext(), "提交失败");
        } else {
            ToastUtils.show(host.getContext(), result.getMessage());
        }
    }

    @Override
    public void onFailure(int errorCode, String json) {
        DialogManager.getInstance().dismissProgressDialog();
        ToastUtils.show(host.getContext(), "提交失败");
    }
}

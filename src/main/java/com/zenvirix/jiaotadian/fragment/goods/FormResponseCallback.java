/*
 * Handles the server reply to a SpecSelectDialog form submission. The progress dialog is dismissed
 * on every outcome. A code of 100 refreshes the weight and batch labels and passes the returned
 * stock list to the dialog. Any other code, or a transport failure, shows a toast.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.shop.FormResponse;

import app.common.ToastUtils;

import java.util.List;

class FormResponseCallback extends HttpCallback {
    final SpecSelectDialog fragment;

    FormResponseCallback(SpecSelectDialog specSelectDialog) {
        this.fragment = specSelectDialog;
    }

    @Override
    public void onSuccess(String json) {
        DialogManager.getInstance().dismissProgress();
        FormResponse formResponse = new FormResponse(json);
        // Only code 100 counts as success. Each label is refreshed only when its param is set, and
        // it shows the dialog's current weightValue or batchValue followed by the param's unit.
        if (formResponse.getCode() == 100) {
            if (fragment.weightParam != null)
                fragment.weightLabel.setText("当前" + fragment.weightParam.getName() + "：" + fragment.weightValue +
                        fragment.weightParam.getUnit());
            if (fragment.batchParam != null)
                fragment.batchLabel.setText(fragment.batchParam.getName() + "：" + fragment.batchValue +
                        fragment.batchParam.getUnit());
            List<FormResponse> inventoryInfoList = formResponse.getList();
            fragment.applyStockUpdate(inventoryInfoList);
        } else {
            if (TextUtils.isEmpty(formResponse.getMessage()))
                ToastUtils.showToast(fragment.getContext(), "提交失败");
            else
                ToastUtils.showToast(fragment.getContext(), formResponse.getMessage());
        }
    }

    @Override
    public void onFailure(int code, String error) {
        DialogManager.getInstance().dismissProgress();
        ToastUtils.showToast(fragment.getContext(), "提交失败");
    }
}

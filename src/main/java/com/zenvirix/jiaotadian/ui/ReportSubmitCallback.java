package com.zenvirix.jiaotadian.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.http.HttpCallback;

import lib.base.utils.ToastUtils;

/**
 * After a report is submitted, shows a confirmation dialog; on failure shows the server message.
 */
class ReportSubmitCallback extends HttpCallback {
    final ChatReportActivity activity;

    ReportSubmitCallback(ChatReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Bundle bundle = new Bundle();
        bundle.putString(ConfirmDialogFragment.ARG_MESSAGE, "您的投诉已提交成功，处理结果将以电话的形式告知。");
        bundle.putString(ConfirmDialogFragment.ARG_POSITIVE_TEXT, "知道了");
        bundle.putBoolean(ConfirmDialogFragment.ARG_CANCELABLE, true);
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) Fragment.instantiate(activity.context, ConfirmDialogFragment.class.getName(), bundle);
        dialog.setOnSelectListener((view, data) -> {
            view.setSelected(true);
            // confirm button
            if (view.getId() == 2131296586) {
                dialog.getDialog().dismiss();
                activity.finish();
            } else {
                dialog.getDialog().dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "confirmFragmentDialog");
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(activity.context, msg);
    }
}

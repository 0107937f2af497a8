/*
 * Handles the complaint submit request: success shows a ConfirmDialogFragment with a fixed prompt
 * and confirm text, and failure shows the server's message as a toast.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.ToastUtils;

class ReportSubmitCallback extends HttpCallback {
    final ChatReportActivity activity;

    ReportSubmitCallback(ChatReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Bundle bundle = new Bundle();
        bundle.putString(ConfirmDialogFragment.KEY_PROMPT, "您的投诉已提交成功，处理结果将以电话的形式告知。");
        bundle.putString(ConfirmDialogFragment.KEY_CONFIRM, "知道了");
        // Fragment.instantiate sets the bundle as the new fragment's arguments.
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) Fragment.instantiate(activity.context, ConfirmDialogFragment.class.getName(), bundle);
        // Any click dismisses the dialog; only the confirm button also finishes the report
        // activity, so other buttons leave the user on the form.
        dialog.setListener((view, data) -> {
            view.setSelected(true);
            // confirm button
            if (view.getId() == R.id.confirm_btn) {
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

package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;

import lib.common.util.IdCardUtils;
import lib.common.util.ToastUtils;

/**
 * Validates dialog input before writing it into the target TextView.
 */
class ZiZhiShenHeInputListener implements InputDialogFragment.DialogSelectListener {
    final ZiZhiShenHeAcitivity activity;
    final TextView textView;
    final InputDialogFragment dialog;

    ZiZhiShenHeInputListener(ZiZhiShenHeAcitivity ziZhiShenHeAcitivity, TextView textView, InputDialogFragment inputDialogFragment) {
        this.activity = ziZhiShenHeAcitivity;
        this.textView = textView;
        this.dialog = inputDialogFragment;
    }

    @Override
    public void onDialogSelect(View v, String text) {
        v.setSelected(true);
        if (v.getId() == R.id.tv_confirm) {
            // Empty input keeps the dialog open.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(activity.context, "请输入内容");
                return;
            }
            // This field takes an ID number, so it is checked with IdCardUtils before it is
            // accepted.
            if (this.textView.getId() == R.id.tv_authentication_name) {
                if (!IdCardUtils.isIdCard(activity.context, text)) {
                    ToastUtils.showToast(activity.context, "身份证号格式不正确");
                    return;
                } else {
                    this.textView.setText(text);
                }
            } else {
                this.textView.setText(text);
            }
            // Dismissal happens only after valid input is written.
            this.dialog.getDialog().dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            this.dialog.getDialog().dismiss();
        }
    }
}

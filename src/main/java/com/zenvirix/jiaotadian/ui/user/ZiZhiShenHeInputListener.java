/*
 * Handles the two buttons of an edit dialog that fills one text field on the qualification screen.
 * On the right button empty text is refused with a toast, and text for the ID-card field must also
 * pass IdCardUtils.isIdCard; accepted text is written to the field and the dialog closes. A
 * refused entry leaves the dialog open for correction. The left button closes it unchanged.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

import app.common.ToastUtils;
import lib.common.util.IdCardUtils;

class ZiZhiShenHeInputListener implements EditDialogFragment.EditClickListener {
    final ZiZhiShenHeAcitivity activity;
    final TextView textView;
    final EditDialogFragment dialog;

    ZiZhiShenHeInputListener(ZiZhiShenHeAcitivity ziZhiShenHeAcitivity, TextView textView, EditDialogFragment inputDialogFragment) {
        this.activity = ziZhiShenHeAcitivity;
        this.textView = textView;
        this.dialog = inputDialogFragment;
    }

    @Override
    public void onConfirm(View v, String text) {
        // The clicked button is marked selected before its id is checked, for both buttons.
        v.setSelected(true);
        if (v.getId() == R.id.edit_dialog_rightTv) {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(activity.context, "请输入内容");
                return;
            }
            // Only the ID-card field gets format validation; every other field takes any non-empty
            // text.
            if (this.textView.getId() == R.id.zizhiSfzTv) {
                if (!IdCardUtils.isIdCard(activity.context, text)) {
                    ToastUtils.showToast(activity.context, "身份证号格式不正确");
                    return;
                } else {
                    this.textView.setText(text);
                }
            } else {
                this.textView.setText(text);
            }
            this.dialog.getDialog().dismiss();
        } else if (v.getId() == R.id.edit_dialog_leftTv) {
            this.dialog.getDialog().dismiss();
        }
    }
}

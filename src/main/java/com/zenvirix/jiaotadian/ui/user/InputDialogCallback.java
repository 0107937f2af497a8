package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;

import common.base.util.ToastUtils;

/**
 * Handles OK and cancel in the text input dialog of the settle-in page.
 */
class InputDialogCallback implements InputDialogFragment.DialogSelectListener {
    final InputDialogFragment dialog;
    final KusuRuZhuPersionActivity activity;

    InputDialogCallback(KusuRuZhuPersionActivity activity, InputDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View view, String content) {
        view.setSelected(true);
        if (view.getId() == R.id.tv_ok) {
            // Empty input is refused only for input types 3, 4 and 5; other types accept an empty
            // string.
            if (TextUtils.isEmpty(content) && (activity.inputType == 5 || activity.inputType == 3 || activity.inputType == 4)) {
                ToastUtils.showToast(activity.context, "请输入内容");
                // The dialog stays open so the user can type something.
                return;
            } else {
                activity.setInputContent(content);
                // The content is applied before the dialog is dismissed.
                dialog.getDialog().dismiss();
            }
        } else if (view.getId() == R.id.tv_no) {
            dialog.getDialog().dismiss();
        }
    }
}

package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;

import lib.common.util.ToastUtils;

/**
 * Handles the input dialog's confirm and cancel buttons for editing one share word, identified by
 * title.
 */
class CustomShareDialogListener implements InputDialogFragment.DialogSelectListener {
    final CustomShareCopyActivity activity;
    final String title;
    final InputDialogFragment dialog;

    CustomShareDialogListener(CustomShareCopyActivity activity, String title, InputDialogFragment dialog) {
        this.activity = activity;
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public void onDialogClick(View v, String selectedContent) {
        v.setSelected(true);
        if (v.getId() == R.id.tv_fragment_dialog_confirm) {
            // Empty input shows a toast and leaves the dialog open so the user can type again.
            if (TextUtils.isEmpty(selectedContent)) {
                ToastUtils.showToast(activity.context, "请输入内容");
                return;
            }
            activity.saveWord(title, selectedContent);
            dialog.getDialog().dismiss();
        } else if (v.getId() == R.id.tv_fragment_dialog_cancel) {
            dialog.getDialog().dismiss();
        }
    }
}

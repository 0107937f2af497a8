/*
 * Button handler for the report EditDialogFragment opened from GoodsListFragment: the right button
 * submits the typed content, and the left button cancels.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

import app.common.ToastUtils;

/**
 * 举报对话框监听器
 */
class ReportDialogListener implements EditDialogFragment.EditClickListener {
    final GoodsListFragment owner;
    final EditDialogFragment dialog;

    ReportDialogListener(GoodsListFragment owner, EditDialogFragment dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view, String content) {
        view.setSelected(true);
        if (view.getId() == R.id.edit_dialog_rightTv) { // 确定，提交
            // The success toast follows the runInBackground call unconditionally. Both buttons
            // dismiss only when the dialog still has its Dialog, since getDialog can return null.
            owner.runInBackground(content);
            ToastUtils.showToast(owner.getContext(), "举报成功");
            if (dialog.getDialog() != null) {
                dialog.getDialog().dismiss(); // 关闭对话框
            }
        } else if (view.getId() == R.id.edit_dialog_leftTv) { // 取消
            if (dialog.getDialog() != null) {
                dialog.getDialog().dismiss(); // 关闭对话框
            }
        }
    }
}

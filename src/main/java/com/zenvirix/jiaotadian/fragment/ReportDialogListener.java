package com.zenvirix.jiaotadian.fragment;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;

import lib.common.utils.ToastUtils;

/**
 * 举报对话框监听器
 */
class ReportDialogListener implements InputDialogFragment.DialogSelectListener {
    final GoodsListFragment owner;
    final InputDialogFragment dialog;

    ReportDialogListener(GoodsListFragment owner, InputDialogFragment dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSelect(View view, String content) {
        view.setSelected(true);
        if (view.getId() == R.id.iv_dialog_reason_ok) { // 确定，提交
            owner.reportChat(content);
            ToastUtils.showToast(owner.getContext(), "举报成功");
            // getDialog can be null once the dialog is detached, hence the check.
            if (dialog.getDialog() != null) {
                dialog.getDialog().dismiss(); // 关闭对话框
            }
        } else if (view.getId() == R.id.iv_dialog_reason_cancel) { // 取消
            if (dialog.getDialog() != null) {
                dialog.getDialog().dismiss(); // 关闭对话框
            }
        }
    }
}

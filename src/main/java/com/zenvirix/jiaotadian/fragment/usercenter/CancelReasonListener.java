package com.zenvirix.jiaotadian.fragment.usercenter;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;

import app.common.ToastUtils;

/**
 * The confirm button needs non-empty text. The reason is stored on the fragment before fetchDetail
 * runs, because the cancel request reads it from there.
 */
class CancelReasonListener implements InputDialogFragment.DialogSelectListener {
    final PlateListFragment fragment;
    final InputDialogFragment dialog;
    final int position;

    CancelReasonListener(PlateListFragment fragment, InputDialogFragment dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onSelected(View view, String content) {
        view.setSelected(true);
        if (view.getId() == R.id.btn_confirm) {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(fragment.getActivity(), "请输入取消原因");
                return;
            }
            // getDialog() may be null once the dialog fragment has been torn down, so dismiss is
            // guarded.
            if (dialog.getDialog() != null) {
                dialog.getDialog().dismiss();
            }
            fragment.cancelReason = content;
            fragment.fetchDetail(position);
        } else if (view.getId() == R.id.btn_cancel) {
            if (dialog.getDialog() != null) {
                dialog.getDialog().dismiss();
            }
        }
    }
}

/*
 * Handles the two buttons of the cancel-reason edit dialog for one order row. Confirm stores the
 * typed reason on PlateListFragment and starts the cancel for that position; the other button only
 * closes the dialog.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

import app.common.ToastUtils;

class CancelReasonListener implements EditDialogFragment.EditClickListener {
    final PlateListFragment fragment;
    final EditDialogFragment dialog;
    final int position;

    CancelReasonListener(PlateListFragment fragment, EditDialogFragment dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onConfirm(View view, String content) {
        view.setSelected(true);
        if (view.getId() == R.id.edit_dialog_rightTv) {
            // An empty reason shows a toast and returns before dismissing, so the dialog stays
            // open for another try.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(fragment.getActivity(), "请输入取消原因");
                return;
            }
            if (dialog.getDialog() != null) {
                dialog.getDialog().dismiss();
            }
            // cancelReason must be set before fetchDetail, because its worker thread reads this
            // field when it sends the cancel request.
            fragment.cancelReason = content;
            fragment.fetchDetail(position);
        } else if (view.getId() == R.id.edit_dialog_leftTv) {
            if (dialog.getDialog() != null) {
                dialog.getDialog().dismiss();
            }
        }
    }
}

/*
 * Checks the customer phone number typed into the edit dialog on the balance-management screen. A
 * valid number that differs from the activity's pendingValue closes the dialog, is shown in
 * customerPhoneTv, and starts queryCustomer. On failure a toast explains why and the dialog stays
 * open. The left button only closes the dialog.
 */
package com.zenvirix.jiaotadian.charge;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

import app.common.ToastUtils;

/**
 * 手机号查询对话框监听
 */
class PhoneInputListener implements EditDialogFragment.EditClickListener {

    final BalanceMangerActivity activity;
    final EditDialogFragment dialog;

    PhoneInputListener(BalanceMangerActivity activity, EditDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialog = dialogFragment;
    }

    @Override
    public void onConfirm(View v, String phone) {
        v.setSelected(true);
        // The right button is the confirm action. Each failed check returns early, so the dialog
        // is left open for correction.
        if (v.getId() == R.id.edit_dialog_rightTv) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(activity.context, "请输入客户手机号");
                return;
            } else if (phone.length() != 11 || !phone.startsWith("1")) {
                ToastUtils.showToast(activity.context, "手机号格式不正确");
                return;
            } else {
                // The same number as pendingValue is rejected. When pendingValue is empty, this
                // check is skipped.
                if (!TextUtils.isEmpty(activity.pendingValue) && phone.equals(activity.pendingValue)) {
                    ToastUtils.showToast(activity.context, "手机号一致,请重新输入");
                    return;
                }
                // getDialog can be null here, so the dialog is dismissed only when it exists.
                if (dialog.getDialog() != null) {
                    dialog.getDialog().dismiss();
                }
                // The number is written into customerPhoneTv before queryCustomer runs.
                activity.customerPhoneTv.setText(phone);
                activity.queryCustomer();
            }
        } else if (v.getId() == R.id.edit_dialog_leftTv) {
            if (dialog.getDialog() != null) {
                dialog.getDialog().dismiss();
            }
        }
    }
}

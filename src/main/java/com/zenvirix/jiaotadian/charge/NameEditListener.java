/*
 * Handles the two buttons of the real-name dialog opened by
 * WithdrawalActivity.showNameInputDialog: confirm with text closes the dialog and writes the name
 * into the activity's tvAuthorName, and cancel only closes it.
 */
package com.zenvirix.jiaotadian.charge;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

import app.common.ToastUtils;

class NameEditListener implements EditDialogFragment.EditClickListener {
    final WithdrawalActivity activity;
    final EditDialogFragment fragment;

    NameEditListener(WithdrawalActivity activity, EditDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }


    @Override
    public void onConfirm(View v, String content) {
        v.setSelected(true);
        // An empty confirm shows a toast and returns without dismissing, so the dialog stays open
        // and no empty name reaches tvAuthorName from here.
        if (v.getId() == R.id.edit_dialog_rightTv) {
            //确认
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(activity.context, "请输入实名认证姓名");
                return;
            }
            if (fragment.getDialog() != null) {
                fragment.getDialog().dismiss();
            }
            activity.tvAuthorName.setText(content);
        } else if (v.getId() == R.id.edit_dialog_leftTv) {
            //取消
            if (this.fragment.getDialog() != null) {
                this.fragment.getDialog().dismiss();
            }
        }
    }
}

/*
 * Handles the two buttons of an edit dialog for UserUserInfoEditActivity. The right button rejects
 * empty text with a toast; otherwise it hides the soft keyboard, passes the text to the activity's
 * updateNickname and closes the dialog. The left button only hides the keyboard and closes the
 * dialog.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

import app.common.DensityUtil;
import app.common.ToastUtils;

/**
 * 修改用户信息点击监听器
 */
class EditInfoDialogClickListener implements EditDialogFragment.EditClickListener {
    final UserUserInfoEditActivity activity;
    final EditDialogFragment dialogFragment;

    EditInfoDialogClickListener(UserUserInfoEditActivity activity, EditDialogFragment editDialogFragment) {
        this.activity = activity;
        this.dialogFragment = editDialogFragment;
    }

    @Override
    public void onConfirm(View v, String text) {
        // The pressed view is marked selected before the id check, so it stays selected even when
        // empty input is rejected.
        v.setSelected(true);
        if (v.getId() == R.id.edit_dialog_rightTv) {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(activity, "请填写业务经理手机号");
                return;
            }
            // Both branches do nothing while the fragment holds no Dialog, so no update is made in
            // that state.
            if (dialogFragment.getDialog() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    DensityUtil.toggleKeyboard(activity);//隐藏键盘
                }
                activity.updateNickname(text);
                dialogFragment.getDialog().dismiss();
            }
        } else if (v.getId() == R.id.edit_dialog_leftTv) {
            if (dialogFragment.getDialog() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    DensityUtil.toggleKeyboard(activity);//隐藏键盘
                }
                dialogFragment.getDialog().dismiss();
            }
        }
    }
}

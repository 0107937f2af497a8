/*
 * Handles the buttons of the withdrawal tips prompt. What confirm does depends on the bindType
 * given at construction. Type 1 starts WeChat login when the loaded user has no WeChat open id.
 * Type 2 opens the name input dialog. Any other button only closes the dialog.
 */
package com.zenvirix.jiaotadian.charge;

import android.text.TextUtils;
import android.view.View;

import app.thirdparty.login.LoginManager;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class WithdrawalConfirmListener implements PromptDialogFragment.PromptClickListener {

    final WithdrawalActivity activity;
    final PromptDialogFragment dialog;
    final int bindType;

    WithdrawalConfirmListener(WithdrawalActivity activity, PromptDialogFragment prompt, int bindType) {
        this.activity = activity;
        this.dialog = prompt;
        this.bindType = bindType;
    }

    @Override
    public void onButtonClick(View v, String values) {
        v.setSelected(true);
        if (v.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            // Login runs only when userInfo is loaded and its open id is empty. If userInfo is
            // still null, confirm just closes the dialog.
            if (bindType == 1) {
                if (activity.userInfo != null && TextUtils.isEmpty(activity.userInfo.getWxOpenId())) {
                    // The activity is passed both as the starting context and as the receiver of
                    // the login result.
                    LoginManager.getInstance().login(activity, LoginManager.LoginType.WX_CHAT, activity);
                }
            } else if (bindType == 2) {
                activity.showNameInputDialog();
            }
        } else {
            dialog.getDialog().dismiss();
        }
    }
}

/*
 * Runs the activity's passwordEdit text through DensityUtil.stripNonAlphanumeric on every change,
 * and writes the result back only when it differs from what was typed.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.DensityUtil;

/**
 * 手机号内容修改监听器
 */
class PhoneNumberTextWatcher implements TextWatcher {

    final UserUserInfoBindingPhoneActivity activity;

    PhoneNumberTextWatcher(UserUserInfoBindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // 过滤后的内容与输入不同时回写，并把光标移到末尾
        String inputString = activity.passwordEdit.getText().toString();
        String newString = DensityUtil.stripNonAlphanumeric(inputString.toString());
        // setText fires this watcher again; on that pass, if filtering leaves the text as it is,
        // nothing is written, which ends the cycle.
        if (!inputString.equals(newString)) {
            activity.passwordEdit.setText(newString);
            // After the rewrite the cursor is placed at the end of the filtered text, so typing
            // continues after the last kept character.
            activity.passwordEdit.setSelection(newString.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

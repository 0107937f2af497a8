/*
 * Runs each change to the new-password field through TextFilterUtils.filter. When the filter
 * removed characters, it rewrites the field and moves the cursor to the end.
 */
package com.zenvirix.module.setting.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.util.TextFilterUtils;

/**
 * 新密码输入框：去掉不允许的字符
 */
class PwdTextWatcher implements TextWatcher {
    private final SettingModifyLoginPwdActivity activity;

    PwdTextWatcher(SettingModifyLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String password = activity.pwdEdit.getText().toString();
        String result = TextFilterUtils.filter(password);
        // This check stops the recursion: setText fires onTextChanged again, the second pass finds
        // nothing to remove, and so it does not set the text again.
        if (!password.equals(result)) {
            activity.pwdEdit.setText(result);
            activity.pwdEdit.setSelection(result.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

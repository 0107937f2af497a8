/*
 * Reacts to edits of the account name. Each change clears the password field and shows the clear
 * icon only while text is present. Once the edit settles, the stored password is filled back in if
 * the trimmed account equals the stored login name.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvirix.jiaotadian.util.UserUtils;

class LoginNameWatcher implements TextWatcher{
    final LoginActivity activity;
    
    LoginNameWatcher(LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This clearing runs before afterTextChanged, so a name that matches still ends up with
        // the stored password.
        activity.passwordEdit.setText("");
        int len = s.length();
        if (len > 0) {
            activity.clearImage.setVisibility(View.VISIBLE);
        } else {
            activity.clearImage.setVisibility(View.GONE);
        }
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        String oldLoginName = UserUtils.getStoredValue(activity.getPageContext(), "login_name");
        // The comparison uses trimmed input, so typing "abc " matches a stored name "abc".
        if (oldLoginName.equals(activity.accountEdit.getText().toString().trim())) {
            String oldPass = UserUtils.getStoredValue(activity.getPageContext(), "pwd");
            activity.passwordEdit.setText(oldPass);
        }
    }
}

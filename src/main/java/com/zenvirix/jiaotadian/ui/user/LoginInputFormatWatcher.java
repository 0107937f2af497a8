/*
 * Keeps the password field holding only what TextFilterUtils.filter returns, whatever field the
 * watcher is attached to.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.util.TextFilterUtils;

class LoginInputFormatWatcher implements TextWatcher{
    final LoginActivity activity;
    
   LoginInputFormatWatcher(LoginActivity activity) {
       this.activity = activity;
   }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String password = activity.passwordEdit.getText().toString();
        String result = TextFilterUtils.filter(password.toString());
        // The field is rewritten only when filtering changed the text, so unchanged input causes
        // no extra setText call.
        if(!password.equals(result)){
            activity.passwordEdit.setText(result);
            // setText moves the cursor, so it is placed back at the end of the filtered text.
            activity.passwordEdit.setSelection(result.length());
        }
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    
    }
}

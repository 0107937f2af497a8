/*
 * Reformats the registration phone field with DensityUtil.formatPhone as the user types.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.DensityUtil;

class RegisterPhoneTextWatcher implements TextWatcher {
    private final RegisterActivity activity;

    RegisterPhoneTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from the field rather than from s. setText re-enters this watcher, and
        // the equality check ends that recursion once formatPhone returns the text unchanged.
        // After a rewrite the cursor moves to the end.
        String text = activity.phoneEdit.getText().toString();
        String newString = DensityUtil.formatPhone(text.toString());
        if (!text.equals(newString)) {
            activity.phoneEdit.setText(newString);
            activity.phoneEdit.setSelection(newString.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

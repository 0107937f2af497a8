/*
 * Reformats the whitespace in the phone field as the user types, using
 * DensityUtil.formatWhiteSpace, and moves the cursor to the end after each rewrite.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.DensityUtil;

class PhoneFormatWatcher implements TextWatcher {
    final ForgetPwdActivity activity;

    PhoneFormatWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String source = activity.phoneEdit.getText().toString();
        String formatWhiteSpace = DensityUtil.formatWhiteSpace(source.toString());
        // The text is written back only when formatting changed it. This stops setText, which
        // fires this watcher again, from looping without end.
        if (!source.equals(formatWhiteSpace)) {
            activity.phoneEdit.setText(formatWhiteSpace);
            activity.phoneEdit.setSelection(formatWhiteSpace.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

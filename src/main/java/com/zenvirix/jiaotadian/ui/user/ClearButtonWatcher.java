/*
 * Shows the forget-password screen's clear icon while the watched text holds any character, and
 * hides it once the text is empty.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonWatcher implements TextWatcher {
    final ForgetPwdActivity activity;

    ClearButtonWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // GONE rather than INVISIBLE, so an empty field also gives up the icon's space in the
        // layout.
        if (s.length() > 0) {
            activity.clearImage.setVisibility(View.VISIBLE);
        } else {
            activity.clearImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

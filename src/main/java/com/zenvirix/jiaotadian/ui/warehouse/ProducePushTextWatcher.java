/*
 * Updates ProducePushActivity's counter after each edit of the remark field; only afterTextChanged
 * does any work.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the remark's typed length against 200, for example "37/200".
 */
class ProducePushTextWatcher implements TextWatcher {
    final ProducePushActivity activity;

    ProducePushTextWatcher(ProducePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is that of the whole text, so an empty field shows "0/200". The 200 is only
        // displayed here, not enforced.
        activity.numberWordsTv.setText(s.length() + "/200");
    }
}

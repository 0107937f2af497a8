/*
 * Watches ChargeRecordActivity's search field. The clear icon shows only when there is text.
 * Emptying the field resets the stored keyword and runs recordFragment.search with it, while
 * typing alone never starts a search.
 */
package com.zenvirix.jiaotadian.charge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final ChargeRecordActivity activity;
    SearchTextWatcher(ChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, so clearing by the icon or by deleting each character both lead to
        // an empty-keyword search.
        if (TextUtils.isEmpty(s.toString())) {
            activity.clearIcon.setVisibility(View.GONE);
            activity.keyword = s.toString();
            activity.recordFragment.search(activity.keyword);
        } else {
            // Non-empty text only shows the icon. A search with this text waits for the search key
            // on the keyboard.
            activity.clearIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

/*
 * Keeps the CustomerCount01Activity search keyword in step with the typed text, and shows the
 * clear icon only while text exists.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final CustomerCount01Activity activity;

    SearchTextWatcher(CustomerCount01Activity activity) {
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
        // The keyword is stored untrimmed on every change.
        activity.keyword = s.toString();
        // A reload happens only when the field becomes empty, for example after the clear icon
        // empties it, using an empty keyword and the same popup flag as a search.
        if (TextUtils.isEmpty(s.toString())) {
            activity.clearImage.setVisibility(View.GONE);
            activity.customerFragment.reload(activity.keyword, activity.popupShown ? "1" : "-1");
        } else {
            activity.clearImage.setVisibility(View.VISIBLE);
        }
    }
}

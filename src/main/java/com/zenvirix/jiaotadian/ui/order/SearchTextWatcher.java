/*
 * Keeps StoreOrderActivity's delete button visible only while its search field has text.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the store order search box only while it holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final StoreOrderActivity activity;

    SearchTextWatcher(StoreOrderActivity activity) {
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
        // Empty or null text hides the button and anything else shows it, whether the user or code
        // changed the text.
        activity.deleteBtn.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}

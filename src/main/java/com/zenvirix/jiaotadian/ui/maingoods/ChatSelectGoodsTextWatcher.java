/*
 * Toggles the clear icon of ChatSelectGoodsActivity's search box as its text changes. Only
 * afterTextChanged acts, and the two other callbacks are left empty.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon of the search box only while it holds text.
 */
class ChatSelectGoodsTextWatcher implements TextWatcher {
    final ChatSelectGoodsActivity activity;

    ChatSelectGoodsTextWatcher(ChatSelectGoodsActivity activity) {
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
        // This runs after every edit, including setText from code, so clearing the box in code
        // also hides the icon.
        activity.searchDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}

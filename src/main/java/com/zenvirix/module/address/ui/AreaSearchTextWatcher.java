/*
 * Shows the area search box's clear button while the box holds text and hides it with GONE when it
 * is empty. The text is not stored or used for filtering here.
 */
package com.zenvirix.module.address.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 地区搜索框文字监听: the clear button shows while there is text
 */
class AreaSearchTextWatcher implements TextWatcher {
    final UserAreaListActivity activity;

    AreaSearchTextWatcher(UserAreaListActivity activity) {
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
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}

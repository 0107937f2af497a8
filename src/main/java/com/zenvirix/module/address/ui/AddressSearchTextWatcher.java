/*
 * After every edit of the address search box, stores the text in the activity's keyword field,
 * shows the clear button only while there is text, and reruns filterAddresses.
 */
package com.zenvirix.module.address.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框文字监听: the typed text becomes the keyword and the list is filtered again
 */
class AddressSearchTextWatcher implements TextWatcher {
    final UserAddressListActivity activity;

    AddressSearchTextWatcher(UserAddressListActivity activity) {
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
        activity.keyword = s.toString();
        // GONE hides the clear button and also frees its space when the box is empty.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.filterAddresses();
    }
}

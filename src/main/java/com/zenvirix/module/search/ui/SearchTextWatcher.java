/*
 * Text watcher for the search box that resets searchTextView to the color_search label and the
 * color_999 text color whenever the field becomes empty. Non-empty text is not handled here.
 */
package com.zenvirix.module.search.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zenvirix.jiaotadian.R;

/**
 * 输入框内容监听器
 */
class SearchTextWatcher implements TextWatcher {

    final SearchNewActivity activity;

    SearchTextWatcher(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher rereads keyEditText rather than using s, so deleting the last character
        // yields "" and triggers the reset.
        if (TextUtils.isEmpty(activity.keyEditText.getText().toString())) {
            activity.searchTextView.setText(R.string.color_search);
            activity.searchTextView.setTextColor(activity.getResources().getColor(R.color.color_999));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Switches the search screen's title-bar action as the keyword box changes: a grey cancel label
 * while the box is empty, and a search label in the system colour once it holds text.
 */
package com.zenvirix.module.search.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zenvirix.jiaotadian.R;

/**
 * Watch text editing then show search button.
 */
 class HintTextWatcher implements TextWatcher {
	final SearchIndexActivity activity;

	HintTextWatcher(SearchIndexActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole field instead of the changed slice s, so the label matches the box as a
		// whole after each edit, including a paste or a delete-all.
		String keyWord = activity.keyEditText.getText().toString();
		if (TextUtils.isEmpty(keyWord)) {
			activity.searchTextView.setText(R.string.cancel);
			activity.searchTextView.setTextColor(activity.getResources()
					.getColor(R.color.gray_normal_color));
		} else {
			activity.searchTextView.setText(R.string.search);
			activity.searchTextView.setTextColor(activity.getResources().getColor(
					R.color.system_color));
		}
	}

}

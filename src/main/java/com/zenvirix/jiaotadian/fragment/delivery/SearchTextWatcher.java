/*
 * Stores each edit as the fragment's keyword and asks it to rebuild the logistics list at once.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the logistics company list by the typed name on each edit.
 */
class SearchTextWatcher implements TextWatcher {
	private final LogisticsListFragment owner;

	SearchTextWatcher(LogisticsListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The keyword is assigned before updateList is called, so each rebuild follows the latest
		// text.
		owner.keyword = s.toString();
		owner.updateList();
	}
}

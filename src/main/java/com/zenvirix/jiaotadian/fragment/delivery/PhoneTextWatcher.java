/*
 * Brings back the unfiltered customer lists when the phone field is emptied. Edits that leave text
 * in the field trigger nothing here.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Phone field of the share-phone dialog: when the field is cleared, every customer list is
 * searched again with no keyword, so the full lists come back.
 */
class PhoneTextWatcher implements TextWatcher {
	private final SharePhoneDialogFragment owner;

	PhoneTextWatcher(SharePhoneDialogFragment owner) {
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
		// pages is null until the dialog has built its pages, and the reset is skipped then. For
		// example, deleting the last digit with three pages runs three searches with an empty
		// keyword.
		if (TextUtils.isEmpty(s) && owner.pages != null) {
			for (CustomerListFragment page : owner.pages) {
				page.search("");
			}
		}
	}
}

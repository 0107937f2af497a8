/*
 * Swaps the attach button for the send button while the input box has text, and swaps back when it
 * is empty.
 */
package com.zenvirix.modules.smack.new_view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
	final NewChatMenuView menuView;

InputTextWatcher(NewChatMenuView b) {
	menuView = b;
}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the box after a send leaves length 0, which brings the attach button back.
		if (s.length() > 0) {
			menuView.attachButton.setVisibility(View.GONE);
			menuView.sendButton.setVisibility(View.VISIBLE);
		} else {
			menuView.attachButton.setVisibility(View.VISIBLE);
			menuView.sendButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

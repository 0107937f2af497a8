/*
 * Keeps exactly one of the add and send buttons visible: send while the input holds any text, add
 * when it is empty. Only onTextChanged acts, on every edit, including the clear after sending.
 */
package com.zenvirix.modules.smack.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
	final BaseChatMenuView owner;

	InputTextWatcher(
			BaseChatMenuView chatMenuView) {
		owner = chatMenuView;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			owner.addButton.setVisibility(View.GONE);
			owner.sendButton.setVisibility(View.VISIBLE);
		} else {
			owner.addButton.setVisibility(View.VISIBLE);
			owner.sendButton.setVisibility(View.GONE);
		}
	}
}

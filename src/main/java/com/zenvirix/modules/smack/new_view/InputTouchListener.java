/*
 * Touch handler for the input box. A press shows the soft keyboard and closes any emoji or menu
 * panel.
 */
package com.zenvirix.modules.smack.new_view;

import android.view.MotionEvent;
import android.view.View;

import com.albetia.hhbaseutils.KeyboardUtils;
import com.zenvirix.jiaotadian.R;

class InputTouchListener implements View.OnTouchListener {
	final NewChatMenuView menuView;

InputTouchListener(NewChatMenuView b) {
	menuView = b;
}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			KeyboardUtils.showSoftInputFor(menuView.getContext(), menuView.inputEditText);
			menuView.emojiButton.setImageResource(R.drawable.ic_emotions);
			menuView.panelLayout.setVisibility(View.GONE);
		}
		// Returning false leaves the event unconsumed, so the EditText still handles the touch
		// itself, such as focusing and placing the cursor.
		return false;
	}
}

/*
 * On each touch-down in the input, shows the keyboard, resets the emoji toggle icon and hides the
 * menu panel; returning false lets the edit text still handle the touch itself.
 */
package com.zenvirix.modules.smack.view;

import android.view.MotionEvent;
import android.view.View;

import com.albetia.hhbaseutils.KeyboardUtils;
import com.zenvirix.jiaotadian.R;

class InputTouchListener implements View.OnTouchListener {
	final BaseChatMenuView owner;

	InputTouchListener(
			BaseChatMenuView chatMenuView) {
		owner = chatMenuView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			KeyboardUtils.showSoftInput(owner.getContext(),
					owner.inputEditText);
			owner.emojiToggleView.setImageResource(R.drawable.icon_chat_emoji);
			owner.menuPanel.setVisibility(View.GONE);
		}
		return false;
	}
}

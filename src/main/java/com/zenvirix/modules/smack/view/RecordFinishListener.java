/*
 * Forwards a finished recording's file path and duration from the record button to the chat menu's
 * callback, dropping it when no callback is set.
 */
package com.zenvirix.modules.smack.view;

import com.albetia.hhbaseutils.view.HHRecordButton;

class RecordFinishListener implements HHRecordButton.OnFinishedRecordListener {
	final BaseChatMenuView owner;

	RecordFinishListener(
			BaseChatMenuView chatMenuView) {
		owner = chatMenuView;
	}

	@Override
	public void onRecordFinished(String audioPath, int duration) {
		if (owner.menuCallback != null) {
			owner.menuCallback
					.onVoiceRecordFinished(audioPath, duration);
		}
	}
}

/*
 * Passes the record button's finished recording, its file path and length, on to the menu view's
 * listener.
 */
package com.zenvirix.modules.smack.new_view;

import com.albetia.hhbaseutils.view.HHRecordButton;

class RecordFinishListener implements HHRecordButton.OnFinishedRecordListener {
	final NewChatMenuView menuView;

RecordFinishListener(NewChatMenuView b) {
	menuView = b;
}

	@Override
	public void onRecordFinished(String audioPath, int audioTimeLength) {
		// If no listener is set yet, the recording is not passed on.
		if (menuView.menuListener != null) {
			menuView.menuListener.onVoiceRecorded(audioPath, audioTimeLength);
		}
	}
}

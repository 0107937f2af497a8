/*
 * Toggles the soft keyboard; initValues posts it to run 100 ms after the keyword field asks for
 * focus.
 */
package com.zenvirix.module.search.ui;

class ShowKeyboardTask implements Runnable {
	final SearchIndexActivity activity;

	ShowKeyboardTask(SearchIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.toggleKeyboard();
	}
}

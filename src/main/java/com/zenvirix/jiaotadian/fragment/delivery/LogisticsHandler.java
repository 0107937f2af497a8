/*
 * Runs on the thread that created it and turns the logistics load result into either the full list
 * or the error view.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Handler;
import android.os.Message;

import app.common.ToastUtils;

/**
 * Result of the logistics company load: what 0 shows the whole list, what 1 shows the error view
 * and the server's message.
 */
class LogisticsHandler extends Handler {
	private final LogisticsListFragment owner;

	LogisticsHandler(LogisticsListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// A result that arrives after the activity is gone is dropped before loading is hidden or
		// any view changes.
		if (owner.isActivityUnavailable()) {
			return;
		}
		owner.hideLoading();
		if (msg.what == 0) {
			owner.showAllList();
		} else {
			owner.showLoadError();
			ToastUtils.showToast(owner.getContext(), msg.obj + "");
		}
	}
}

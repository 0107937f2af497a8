/*
 * Handles the results posted by DataLoadTask: what 1 shows the loaded customer, and what 2 reports
 * the failure text.
 */
package com.zenvirix.modules.smack.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class LoadHandler extends Handler {
	final CustomerInfoPageFragment fragment;

LoadHandler(CustomerInfoPageFragment b) {
super();
fragment = b;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				fragment.hideLoading();
				fragment.showCustomerInfo();
				break;
			case 2:
				// A failure that arrives after the fragment is detached is dropped, so no view
				// work runs on a removed page.
				if (!fragment.isAdded()) {
					break;
				}
				fragment.hideLoading();
				fragment.resetLoadingState();
				// Falls back to a fixed text when the message has no text or only empty text.
				if(null!=msg.obj && !TextUtils.isEmpty( msg.obj.toString())){
					fragment.callPhone(msg.obj.toString());
				}else{
					fragment.callPhone("加载失败");
				}
			default:
				break;
		}
	}
}

/*
 * Turns CustomerListLoadTask results into CustomerListFragment calls on the handler's thread. Code
 * 1 refreshes, 2 reports an error and 5 opens the address dialog; other codes are ignored.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class CustomerListHandler extends Handler {
	final CustomerListFragment owner;
	CustomerListHandler(CustomerListFragment owner){
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				owner.hideLoading();
				owner.refreshList();
				break;
			case 2:
				// A null or blank message falls back to a generic failure text.
				if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
					owner.onLoadError(msg.obj.toString());
				} else {
					owner.onLoadError("加载失败");
				}
				break;
			case 5:
				owner.showSelfAddressDialog();
				break;
		}
	}
}

/*
 * Handles status messages for the category goods list on the thread that created the handler: what
 * 1 redraws the list, and what 2 shows a load error.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class CategoryGoodsListHandler extends Handler {
	final CategoryGoodsListActivity activity;

	CategoryGoodsListHandler(CategoryGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			// update the list
			case 1:
				activity.refreshList();
				break;
			// loading failed
			case 2:
				// A failure message uses msg.obj's text when it is present and non-empty, and
				// otherwise falls back to a fixed default error text.
				if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
					activity.showLoadError(msg.obj.toString());
				} else {
					activity.showLoadError("加载失败");
				}
				break;
		}
	}
}

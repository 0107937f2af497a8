/*
 * Runs on the popup's looper and turns the numeric codes from CategoryPopupWindow into UI: 0 and 2
 * show the top and child lists, while 1 and 3 toast the server message or the fallback text.
 */
package com.zenvirix.jiaotadian.window;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class PopupMessageHandler extends Handler {
	final CategoryPopupWindow popupWindow;
	PopupMessageHandler(CategoryPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0: //顶级类别加载成功
				popupWindow.showTopCategories();
				break;
			case 1: //顶级类别加载失败
				if (null != msg.obj && !TextUtils.isEmpty(msg.obj.toString())) {
					ToastUtils.showToast(popupWindow.context,
							msg.obj.toString());
				} else {
					ToastUtils.showToast(popupWindow.context, "加载失败");
				}
				break;
			case 2: //子类别加载成功
				popupWindow.showSubCategories();
				break;
			case 3: //子类别加载失败
				// Only null falls back here; an empty string is shown as it is.
				if (null != msg.obj) {
					ToastUtils.showToast(popupWindow.context,
							msg.obj.toString());
				} else {
					ToastUtils.showToast(popupWindow.context, "加载失败");
				}
				break;
		}
	}
}

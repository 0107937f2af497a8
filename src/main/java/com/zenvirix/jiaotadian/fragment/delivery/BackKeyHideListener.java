/*
 * Back key listener for SharePhoneDialogFragment that hides the dialog instead of dismissing it.
 * The fragment, the typed phone number and the loaded lists therefore remain for the next show.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键监听器
 * 拦截返回键事件并隐藏弹窗
 */
class BackKeyHideListener implements DialogInterface.OnKeyListener {
	private final SharePhoneDialogFragment owner;

	BackKeyHideListener(SharePhoneDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// 隐藏弹窗（返回键仅隐藏，不关闭）
			owner.getDialog().hide();

			return true; // 消耗事件
		}

		// Any key other than a back press goes on to the dialog's own handling.
		return false;
	}
}

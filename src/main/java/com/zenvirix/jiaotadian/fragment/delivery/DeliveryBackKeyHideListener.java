/*
 * Makes the back key hide the delivery dialog instead of closing it. The fragment and its views
 * stay alive, so the dialog can be shown again.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key hides the delivery dialog rather than dismissing it.
 */
class DeliveryBackKeyHideListener implements DialogInterface.OnKeyListener {
	private final DeliveryMethodDialogFragment owner;

	DeliveryBackKeyHideListener(DeliveryMethodDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only back on ACTION_DOWN is consumed; other keys return false and pass on.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// 隐藏弹窗（返回键仅隐藏，不关闭）
			owner.getDialog().hide();

			return true; // 消耗事件
		}

		// Every other key, and the back key-up, falls through to the dialog's own handling.
		return false;
	}
}

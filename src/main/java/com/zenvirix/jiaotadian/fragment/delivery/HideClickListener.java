/*
 * Click listener for the top strip of SharePhoneDialogFragment that hides the dialog. It checks
 * for a null dialog first, so a click after the dialog is gone does nothing.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

/**
 * 点击隐藏弹窗监听器
 * 点击弹窗背景区域隐藏弹窗
 */
class HideClickListener implements View.OnClickListener {
	private final SharePhoneDialogFragment owner;

	HideClickListener(SharePhoneDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 安全地隐藏弹窗（仅隐藏，不关闭）
		if (owner.getDialog() != null) {
			owner.getDialog().hide();
		}
	}
}

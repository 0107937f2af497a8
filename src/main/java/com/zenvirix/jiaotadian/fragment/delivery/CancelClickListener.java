/*
 * Click listener for SharePhoneDialogFragment's backButton. Hiding keeps the fragment and its
 * state alive, unlike a dismiss.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

/**
 * 返回按钮点击监听器
 * 点击后隐藏弹窗
 */
class CancelClickListener implements View.OnClickListener {
	private final SharePhoneDialogFragment owner;

	CancelClickListener(SharePhoneDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 隐藏弹窗（仅隐藏，不关闭）
		owner.getDialog().hide();
	}
}

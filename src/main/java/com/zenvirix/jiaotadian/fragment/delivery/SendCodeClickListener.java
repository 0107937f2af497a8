/*
 * Closes the keyboard, then searches for the typed phone number on every CustomerListFragment page
 * of SharePhoneDialogFragment. Any non-empty text, even partial, is searched, unlike the
 * 11-character rule for confirming.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.text.TextUtils;
import android.view.View;

import app.common.DensityUtil;
import app.common.ToastUtils;

/**
 * 搜索点击监听器
 * 按输入的手机号在各个页面中搜索
 */
class SendCodeClickListener implements View.OnClickListener {
	private final SharePhoneDialogFragment owner;

	SendCodeClickListener(SharePhoneDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 获取手机号
		owner.phoneNumber = owner.phoneInput.getText().toString();
		if (TextUtils.isEmpty(owner.phoneNumber)) {
			ToastUtils.showToast(owner.getContext(), "请输入手机号");
			return;
		}
		// 隐藏键盘
		DensityUtil.hideSoftInput(owner.getContext(), owner.phoneInput);
		// Each page's search ignores the call if that page is not added or its view is not built
		// yet.
		for (int i = 0; i < owner.pages.length; i++) {
			owner.pages[i].search(owner.phoneNumber);
		}
	}
}

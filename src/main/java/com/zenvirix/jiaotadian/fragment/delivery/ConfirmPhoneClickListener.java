/*
 * Reads the phone from phoneInput and requires at least 11 characters. It then closes the soft
 * keyboard, passes the number to the owner's callback and hides the dialog.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.common.DensityUtil;
import app.common.ToastUtils;

/**
 * 确认手机号点击监听器
 * 手机号完整时回调给外部并隐藏弹窗
 */
class ConfirmPhoneClickListener implements View.OnClickListener {
	private final SharePhoneDialogFragment owner;

	ConfirmPhoneClickListener(SharePhoneDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 获取手机号
		owner.phoneNumber = owner.phoneInput.getText().toString();
		// Only the length is checked: a 10-character entry is refused, and any 11 or more
		// characters pass, digits or not.
		if (TextUtils.isEmpty(owner.phoneNumber) || owner.phoneNumber.length() < 11) {
			ToastUtils.showToast(owner.getContext(), "请输入完整的手机号");
			return;
		}
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			DensityUtil.closeSoftInput(owner.getContext());
		}
		// 回调通知手机号已确认
		if (owner.callback != null) {
			owner.callback.onResult(owner.phoneNumber);
			owner.getDialog().hide();
		}
	}
}

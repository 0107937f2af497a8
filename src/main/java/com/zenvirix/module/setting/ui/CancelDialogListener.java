/*
 * Dismisses the dialog and does nothing else, so the user stays logged in and on the settings
 * page.
 */
package com.zenvirix.module.setting.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

/**
 * 取消退出登录：只关闭对话框
 */
class CancelDialogListener implements DialogViewListener {
	final SettingIndexActivity activity;

	CancelDialogListener(SettingIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogViewClick(Dialog dialog, View view) {
		dialog.dismiss();
	}
}

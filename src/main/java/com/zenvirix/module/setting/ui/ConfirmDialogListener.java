/*
 * The steps run in a fixed order: close the dialog, stop the chat service, clear the saved login,
 * start MainActivity in a fresh task, then finish this page.
 */
package com.zenvirix.module.setting.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;
import com.zenvirix.jiaotadian.service.ChatService;
import com.zenvirix.jiaotadian.ui.MainActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * 确认退出登录：停止聊天服务，清除本地登录信息，重新打开主页面（同被挤下线时）
 */
class ConfirmDialogListener implements DialogViewListener {
	final SettingIndexActivity activity;

	ConfirmDialogListener(SettingIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogViewClick(Dialog dialog, View view) {
		// Closed first so the dialog is not left attached to an activity that is being finished.
		dialog.dismiss();
		activity.stopService(new Intent(activity.getPageContext(), ChatService.class));
		UserUtils.logout(activity.getPageContext());
		// NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
		// return to the logged-in pages.
		activity.startActivity(new Intent(activity.getPageContext(), MainActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		activity.finish();
	}
}

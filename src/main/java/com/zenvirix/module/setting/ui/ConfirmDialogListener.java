package com.zenvirix.module.setting.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;
import com.zenvirix.jiaotadian.service.ChatService;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * 确认退出登录：停止聊天服务，清除本地登录信息，关闭设置页面
 */
class ConfirmDialogListener implements DialogViewListener {
	final SettingIndexActivity activity;

	ConfirmDialogListener(SettingIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogViewClick(Dialog dialog, View view) {
		dialog.dismiss();
		activity.stopService(new Intent(activity.getPageContext(), ChatService.class));
		UserUtils.logout(activity.getPageContext());
		activity.finish();
	}
}

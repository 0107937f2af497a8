/*
 * Listens for the cancel of the update notice. Its callback is empty, so cancelling changes
 * nothing on the about page.
 */
package com.zenvirix.module.setting.ui;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

/**
 * 关闭更新对话框（不更新）时无需处理
 */
class UpdateListener implements IUpdateDialogFragmentListener {
	final SettingAboutUsActivity activity;

	UpdateListener(SettingAboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
	}
}

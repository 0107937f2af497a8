/*
 * Fetches the user's share info, parses it with ShareData.parseShareInfo, and posts the result to
 * the activity through sendHandlerMessage.
 */
package com.zenvirix.module.setting.ui;

import android.os.Message;

import com.zenvirix.jiaotadian.util.UserUtils;

import app.shop.main.system.UserApi;
import app.system.model.ShareData;

/**
 * 后台加载分享应用的数据，成功后发送消息 1，失败发送消息 100
 */
class ShareDataLoadTask implements Runnable {
	final SettingAboutUsActivity activity;

	ShareDataLoadTask(SettingAboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String result = UserApi.getUserShare(UserUtils.getUserId(activity));
		ShareData shareData = new ShareData(result).parseShareInfo();
		Message msg = new Message();
		if (100 == shareData.getCode()) {
			// Stored on the activity before the message is sent, so the what 1 handling can read
			// it. Failures carry the code in arg1 and the message text in obj.
			activity.shareData = shareData;
			msg.what = 1;
		} else {
			msg.what = 100;
			msg.arg1 = shareData.getCode();
			msg.obj = shareData.getMsg();
		}
		activity.sendHandlerMessage(msg);
	}
}

/*
 * Main-thread side of the login chain. Message 1 carries the access token from AccessTokenTask and
 * starts the user-info request, or closes the dialog and toasts an error when the token is empty;
 * message 2 follows UserInfoTask, broadcasts the filled login model locally and finishes the
 * activity.
 */
package com.zenvirix.jiaotadian.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;

class LoginResultHandler extends Handler {
	final WXEntryActivity activity;
	LoginResultHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				if (!TextUtils.isEmpty(msg.obj.toString())) {
					activity.fetchUserInfo(msg.obj.toString());
				} else {
					DialogManager.getInstance().dismissDialog();
					DialogManager.getInstance().showToast(activity, R.string.fetch_user_info_token_failed);
				}
				break;
			case 2:
				Intent intent = new Intent();
				intent.setAction("com.zenvirix.jiaotadian_login_wx_chat_success");
				// Receivers read the model under extra key "para".
				intent.putExtra("para", activity.loginData);
				LocalBroadcastManager.getInstance(activity.getBaseContext()).sendBroadcast(intent);

				activity.finish();
				break;
		}
	}
}

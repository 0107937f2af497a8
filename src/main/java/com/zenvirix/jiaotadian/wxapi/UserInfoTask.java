/*
 * Last background step of login: it calls WeChatUrls.getUserInfoUrl with the token and the openid
 * that AccessTokenTask saved earlier, copies avatar and nickname into the shared login model, sets
 * the type to WX_CHAT and sends message 2 to end the flow.
 */
package com.zenvirix.jiaotadian.wxapi;

import android.os.Message;

import app.login.wechat.WeChatUrls;
import app.thirdparty.login.LoginManager.LoginType;

import com.zenvirix.jiaotadian.api.JsonParser;

class UserInfoTask implements Runnable {
	final WXEntryActivity activity;
	final String accessToken;
	UserInfoTask(WXEntryActivity activity, String accessToken) {
		this.activity = activity;
		this.accessToken = accessToken;
	}

	@Override
	public void run() {
		String response = WeChatUrls.getUserInfoUrl(accessToken, activity.loginData.getOpenId());

		String avatar = JsonParser.optStringField(response, "headimgurl");
		String nickName = JsonParser.optStringField(response, "nickname");
		String sex=JsonParser.optStringField(response, "sex");
		// 性别只做了判断，没有保存
		sex.equals("1");
		activity.loginData.setAvatar(avatar);
		activity.loginData.setNickName(nickName);
		activity.loginData.setType(LoginType.WX_CHAT);

		// Message 2 carries no data; the handler reads the model straight from the activity.
		Message message = new Message();
		message.what = 2;
		activity.handler.sendMessage(message);
	}
}

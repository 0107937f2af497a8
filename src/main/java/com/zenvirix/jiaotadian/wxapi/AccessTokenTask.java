/*
 * Background step of the WeChat login: it exchanges the auth code through
 * WeChatUrls.getAccessTokenUrl, writes openid and unionid into the activity's shared login model,
 * and hands the access token to the activity handler as message 1.
 */
package com.zenvirix.jiaotadian.wxapi;

import android.os.Message;

import app.login.wechat.WeChatUrls;

import com.zenvirix.jiaotadian.api.JsonParser;

class AccessTokenTask implements Runnable {
	final WXEntryActivity activity;
	final String authCode;
	AccessTokenTask(WXEntryActivity activity, String authCode) {
		this.activity = activity;
		this.authCode = authCode;
	}

	@Override
	public void run() {
		String response = WeChatUrls.getAccessTokenUrl(authCode);

		String openId = JsonParser.optStringField(response, "openid");
		String unionId = JsonParser.optStringField(response, "unionid");
		activity.loginData.setOpenId(openId);
		// The unionid is stored as the model's token.
		activity.loginData.setToken(unionId);
		String accessToken = JsonParser.optStringField(response, "access_token");

		Message message;
		message = new Message();
		message.what = 1;
		message.obj = accessToken;
		activity.handler.sendMessage(message);
		
	}
}

package com.zenvirix.jiaotadian.wxapi;

import android.os.Message;

import app.login.wechat.WeChatUrls;

import com.zenvirix.jiaotadian.api.JsonParser;

/**
 * First step of the login: swaps the auth code for openid, unionid and access token.
 */
class AccessTokenTask implements Runnable {
	final WXEntryActivity activity;
	final String authCode;
	AccessTokenTask(WXEntryActivity activity, String authCode) {
		this.activity = activity;
		this.authCode = authCode;
	}

	@Override
	public void run() {
		String responce = WeChatUrls.getAccessTokenUrl(authCode);

		String openId = JsonParser.optStringField(responce, "openid");
		String unionId = JsonParser.optStringField(responce, "unionid");
		activity.loginData.setOpenId(openId);
		// The unionid, not the access token, is kept as the login token.
		activity.loginData.setToken(unionId);
		String accessToken = JsonParser.optStringField(responce, "access_token");

		Message m;
		m = new Message();
		m.what = 1;
		// The access token is handed on through the message; an empty one ends the flow in
		// LoginResultHandler.
		m.obj = accessToken;
		activity.handler.sendMessage(m);
		
	}
}

/*
 * Parses a push payload from JSON into fields. parse uses optInt and optString, so a missing key
 * becomes 0 or an empty string rather than an error, and it returns this so a call can be chained.
 * Only type is exposed.
 */
package com.zenvirix.jiaotadian.utils.getui;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage {
	private int id;
	private int type;//消息类型，-1 时打开单点登录页面
	private int logoId;
	private String title;
	private String content;
	private String infoUrl;

	public PushMessage() {}

	public PushMessage parse(String json) {
		try {
			JSONObject jsonObj = new JSONObject(json);
			this.id = jsonObj.optInt("id");
			this.type = jsonObj.optInt("type");
			this.logoId = jsonObj.optInt("logoid");
			this.title = jsonObj.optString("title");
			this.content = jsonObj.optString("content");
			this.infoUrl = jsonObj.optString("info_url");
		}  catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public int getType() {
		return type;
	}
}

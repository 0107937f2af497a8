/*
 * Reads whether a medal text should be shown in an alert, and the text itself, from the inherited
 * result string read as one JSON object.
 */
package com.zenvirix.jiaotadian.model.user;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * 奖章数据实体类
 */
public class MedalInfo extends BaseResponse2 {

	/**
	 * 是否需要弹框显示文字说明
	 */
	private String needAlert;
	/**
	 * 徽章文字说明
	 */
	private String medalText;

	public MedalInfo(String result) {
		super(result);
	}
	
	public String getMedalText() {
		return medalText;
	}

	public String getNeedAlert() {
		return needAlert;
	}

	/**
	 * Sets both fields in place and returns this. Absent keys give empty strings, and a parse
	 * error leaves the fields null.
	 */
	public MedalInfo parse() {
		try {
			JSONObject jsonObject = new JSONObject(result);
			needAlert = jsonObject.optString("need_alert");
			medalText=jsonObject.optString("medal_text");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}

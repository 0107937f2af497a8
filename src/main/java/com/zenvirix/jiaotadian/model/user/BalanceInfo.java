/*
 * Reads a user id and a balance from the inherited result string, treated as one JSON object, and
 * keeps both as strings.
 */
package com.zenvirix.jiaotadian.model.user;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * 用户余额数据结果
 */
public class BalanceInfo extends BaseResponse2 {

	/**
	 * 用户编号
	 */
	private String userId;
	/**
	 * 用户余额
	 */
	private String balance;

	public BalanceInfo(String result) {
		super(result);
	}
	public String getBalance() {
		return balance;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Fills the fields in place and returns this, so it can be chained after the constructor.
	 * Missing keys become empty strings through optString, and a parse error leaves the fields
	 * null.
	 */
	public BalanceInfo parse(){
		try {
			JSONObject jsonObject=new JSONObject(result);
			userId=jsonObject.optString("user_id");
			balance=jsonObject.optString("balance");
		}catch (JSONException e){
			e.printStackTrace();
		}
		return this;
	}
}

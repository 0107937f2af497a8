/*
 * Models one selectable reason option with an id, a text and a selection flag. It parses the
 * inherited result string, read as a JSON array, into a list of options when the base response
 * code is 100.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * 原因选项实体类
 */
public class OrderReason extends BaseResponse2 {

	/**
	 * 选项编号
	 */
	private String itemId;
	/**
	 * 选项说明
	 */
	private String itemText;
	/**
	 * 是否选中
	 */
	private boolean flag;

	/**
	 * Used for list items, whose fields parseItems sets directly.
	 */
	public OrderReason() {
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setItemText(String itemText) {
		this.itemText = itemText;
	}

	public String getItemId() {
		return itemId;
	}
	
	public String getItemText() {
		return itemText;
	}

	/**
	 * Returns an empty list for any code other than 100, and on a parse error returns the items
	 * added before it. The keys are ItemId and ItemText, with capitals, unlike the snake_case keys
	 * of the other parsers here. For example, [{"ItemId":"2","ItemText":"late"}] gives one option
	 * with id 2.
	 */
	public List<OrderReason> parseItems() {
		List<OrderReason> goodsList = new ArrayList<>();
		if (100 == getCode()) {
			JSONArray array;
			try {
				array = new JSONArray(result);
				for (int i = 0; i < array.length(); i++) {
					OrderReason info = new OrderReason();
					JSONObject reasonJson=array.optJSONObject(i);
					info.itemId=reasonJson.optString("ItemId");
					info.itemText=reasonJson.optString("ItemText");
					goodsList.add(info);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return goodsList;
	}

	public boolean isFlag() {
		return flag;
	}

	public OrderReason(String totalResult) {
		super(totalResult);
	}
}

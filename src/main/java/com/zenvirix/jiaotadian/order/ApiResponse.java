/*
 * Wraps an order-related server answer. The constructor only hands the raw string to
 * AlertResponse. parseOrder(), or its alias parseData(), fills the fields in place from the
 * top-level JSON object and returns this for chaining. Every getter except getTags() returns null
 * until one of those runs. After parsing, a missing key reads as an empty string; errorGoodsIds is
 * the exception and stays null unless a non-empty error_goods_ids array is present.
 */
package com.zenvirix.jiaotadian.order;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse extends AlertResponse {
    private String data;
    private String message;
    private String money;
    private String orderNo;
    /**
     * Starts as an empty list, and parseOrder() does not change it.
     */
    private List<String> tags = new ArrayList<>();

	private String selfDiscountMoney;
	private String batchOrderSn;
	private String orderSn;
	private String addResult;
	private String orderId;
	private String selfDiscountPercent;
	private String needPay;
	private String orderCount;
	private List<String> errorGoodsIds;

	public ApiResponse(String result) {
		super(result);
	}

	public String getBatchOrderSn() {
		return batchOrderSn;
	}

	public List<String> getErrorGoodsIds() {
		return errorGoodsIds;
	}

	public String getNeedPay() {
		return needPay;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public ApiResponse parseOrder() {
		try {
			// A result that is not a JSON object leaves every field as it was and still returns
			// this.
			JSONObject object = new JSONObject(result);
			addResult = object.optString("add_result");
			batchOrderSn = object.optString("batch_order_sn");
			needPay = object.optString("need_pay");
			orderSn = object.optString("order_sn");
			selfDiscountPercent = object.optString("self_discount_percent");
			selfDiscountMoney = object.optString("self_discount_money");
			orderId = object.optString("order_id");
			orderCount = object.optString("order_count");
			data = object.optString("data");
			message = object.optString("message");
			money = object.optString("money");
			orderNo = object.optString("order_no");
			JSONArray jsonArray = object.optJSONArray("error_goods_ids");
			// Each element goes through optString, so numeric ids arrive as text: [12, "a7"]
			// becomes "12" and "a7".
			if (jsonArray != null && jsonArray.length() != 0) {
				errorGoodsIds = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					String goodsId = jsonArray.optString(i);
					errorGoodsIds.add(goodsId);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return this;
	}

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public List<String> getTags() {
        return tags;
    }

    public ApiResponse parseData() {
        return parseOrder();
    }
}

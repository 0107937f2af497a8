/*
 * Turns a result holding a JSON array into one LogisticsListResponse per element, each keeping
 * only that element's string form in value. getOrderId() and getValue() both return this stored
 * value. getList() re-parses on every call through parseList(), and getResultCode() forwards
 * getCode().
 */
package com.zenvirix.jiaotadian.order;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LogisticsListResponse extends BaseResponse2 {
    private List<LogisticsListResponse> dataList = new ArrayList<>();
    private String logisticsId;
    private String resultMessage;
	private String value;

	public void parse(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Parses only when the code is 100; any other code, or a result that is not a JSON array,
	 * gives an empty list. optString turns each element into text, so an object element {"a":1} is
	 * stored as that JSON text and 42 as "42".
	 */
	public List<LogisticsListResponse> parseList() {
		List<LogisticsListResponse> list = new ArrayList<>();
		if (getCode() == 100) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					String jsonObject = jsonArray.optString(i);
					LogisticsListResponse response = new LogisticsListResponse();
					response.parse(jsonObject);
					list.add(response);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	public LogisticsListResponse() {
		super();
	}

	public LogisticsListResponse(String result) {
		super(result);
	}

    public List<LogisticsListResponse> getDataList() {
        return dataList;
    }

    public List<LogisticsListResponse> getList() {
        return parseList();
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    /** The id the list item carries (the cart id of a reorder answer). */
    public String getOrderId() {
        return value;
    }

    public int getResultCode() {
        return getCode();
    }

    public String getResultMessage() {
        return resultMessage;
    }
}

/*
 * Each method builds a new map of string form fields and posts it to one path through
 * ApiClient.postToApi, returning that call's String unchanged. No state is shared, so the calls
 * can be made in any order.
 */
package com.zenvirix.jiaotadian.api;

import java.util.HashMap;

public class SystemApi {

	public static String ocrVin(String imageBase64Data) {
		HashMap<String, String> params = new HashMap<>();
		// The image goes as base64 text in the form field "img", not as a file part.
		params.put("img", imageBase64Data);
		return ApiClient.postToApi("system/OcrVin", params);
	}

	public static String queryVin(String vin) {
		HashMap<String, String> params = new HashMap<>();
		params.put("vin", vin);
		return ApiClient.postToApi("system/VinQuery", params);
	}

	public static String getAlertWord(int scene) {
		HashMap<String, String> params = new HashMap<>();
		// Concatenation turns the int into text, so scene 3 is sent as "3".
		params.put("scene", scene + "");
		return ApiClient.postToApi("system/GetAlertWord", params);
	}

	public static String getUserFreeCount() {
		HashMap<String, String> params = new HashMap<>();
		// An empty map still posts, just with no fields of its own.
		return ApiClient.postToApi("BoardModel/GetUserFreeCount", params);
	}
	
	public static String getShowTextList(String scene) {
		HashMap<String, String> params = new HashMap<>();
		params.put("scene", scene);
		return ApiClient.postToApi("system/GetShowTextList", params);
	}

	public static String getShareWord() {
		HashMap<String, String> params = new HashMap<>();
		return ApiClient.postToApi("system/GetShareWord", params);
	}

	public static String submitOrder(String orderDetail) {
		HashMap<String, String> params = new HashMap<>();
		params.put("order_detail", orderDetail);
		return ApiClient.postToApi("BoardModel/OrderCommit", params);
	}
}

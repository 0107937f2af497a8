/*
 * Builds request bodies for plant-goods calls. A helper puts the fields in a map, and
 * buildSignedBody encodes each value, then the whole JSON, into the single form field "para".
 */
package com.zenvirix.jiaotadian.a;

import com.albetia.hhbaseutils.EncodeUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class PlantRequestBuilder {

	/**
	 * All five arguments are sent as given, with no check on year or month.
	 */
	public static MultipartBody buildPlantStatBody(String plant_id, String goods_id, String sku_id
			, String year, String month) {
		// Every key is sent even when its argument is null, because buildSignedBody turns a null
		// value into an empty string before encoding.
		Map<String, String> params = new HashMap<>();
		params.put("plant_id", plant_id);
		params.put("goods_id", goods_id);
		params.put("sku_id", sku_id);
		params.put("year", year);
		params.put("month", month);
		return buildSignedBody(params);
	}

	//逐个编码参数值，再将整个JSON编码后放入para字段
	public static MultipartBody buildSignedBody(Map<String, String> params) {
		GsonBuilder builder = new GsonBuilder();
		builder.disableHtmlEscaping();
		Gson gson = builder.create();
		Map<String, String> encryptedMap = new HashMap<>();

		for (Map.Entry<String, String> entry : params.entrySet()) {
			String value = entry.getValue() == null ? "" : entry.getValue();
			encryptedMap.put(entry.getKey(), EncodeUtils.encodeValue(value));
		}

		String json = gson.toJson(encryptedMap);
		String encrypted = EncodeUtils.encodeText(json);

		return new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("para", encrypted)
				.build();
	}
}

/*
 * Packs request fields into multipart bodies for the ApiService calls. Each public builder fills a
 * string map with the field names the server expects, converting numbers with String.valueOf.
 * Every builder ends in buildSignedBody, directly or through another builder. That method encodes
 * each value, serializes the map to JSON, encodes that text and sends it as the one form field
 * "para". Many builders differ only in name, and several carry no fields; these still go through
 * the same encoding of an empty JSON object. The class holds no state, so builders can be called
 * in any order.
 */
package com.zenvirix.jiaotadian.a;

import android.text.TextUtils;

import com.albetia.hhbaseutils.EncodeUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;

public class RequestBuilder {

    /**
     * Single-field body. A null questionId is sent as an empty question_id value rather than being
     * left out.
     */
    public static MultipartBody buildQuestionIdBody(String questionId) {

        Map<String, String> params = new HashMap<>();
        params.put("question_id", questionId);
        return buildSignedBody(params);
    }

    public static MultipartBody buildSearchKeyBody(String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("search_key", key);
        return buildSignedBody(params);
    }

    public static MultipartBody buildYearBody(String year) {
        HashMap<String, String> params = new HashMap<>();
        params.put("year", year);
        return buildSignedBody(params);
    }

    /**
     * Sends the same three fields as buildYearMonthDayBody2 and buildDateRangeBody. For example,
     * month 5 and day 0 become "5" and "0", with no range check or zero padding.
     */
    public static MultipartBody buildDateBody(int year, int month, int day) {

        Map<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(year));
        params.put("month", String.valueOf(month));
        params.put("day", String.valueOf(day));
        return buildSignedBody(params);
    }

    public static MultipartBody buildYearMonthDayBody2(int year, int month, int day) {
        Map<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(year));
        params.put("month", String.valueOf(month));
        params.put("day", String.valueOf(day));
        return buildSignedBody(params);
    }

    public static MultipartBody buildYearQueryBody(String year) {
        HashMap<String, String> params = new HashMap<>();
        params.put("year", year);
        return buildSignedBody(params);
    }

    /**
     * toString() turns the JSONArray into compact JSON text, which is sent as one string value, so
     * param_list reaches the encoder as nested JSON inside the outer map. params must not be null,
     * or toString() throws NullPointerException.
     */
    public static MultipartBody buildGoodsParams(String goodsId, String skuId, JSONArray params) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("goods_id", goodsId);
        mapParams.put("sku_id", skuId);
        mapParams.put("param_list", params.toString());
        return buildSignedBody(mapParams);
    }

    /**
     * Identical to buildSceneQueryBody and buildSceneBody: one scene field passed as a String.
     */
    public static MultipartBody buildSceneLookupBody(String scene) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scene", scene);
        return buildSignedBody(params);
    }

    public static MultipartBody buildCartBody(String cartId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cart_id", cartId);
        return buildSignedBody(params);
    }

    public static MultipartBody buildSceneQueryBody(String scene) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scene", scene);
        return buildSignedBody(params);
    }

    public static MultipartBody buildDateRangeBody(int year, int month, int day) {
        Map<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(year));
        params.put("month", String.valueOf(month));
        params.put("day", String.valueOf(day));
        return buildSignedBody(params);
    }

    /**
     * Body with no fields. buildSizeParams, commonParams, getMedalListParams, buildParams and the
     * other empty builders below produce the same result.
     */
    public static MultipartBody buildBaseBody() {
        return buildSignedBody(new HashMap<>());
    }

    public static MultipartBody buildSizeParams() {
        return buildSignedBody(new HashMap<String, String>());
    }

    public static MultipartBody commonParams() {
        return buildSignedBody(new HashMap<>());
    }

    /**
     * Unlike the String-scene builders, scene here is an int that gets stringified, so 3 becomes
     * "3". data_id is sent as given.
     */
    public static MultipartBody buildSceneDataBody(int scene, String dataId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scene", String.valueOf(scene));
        params.put("data_id", dataId);
        return buildSignedBody(params);
    }

    public static MultipartBody getMedalListParams() {
        return buildSignedBody(new HashMap<>());
    }

    /**
     * Paging values pass through unchecked: page 1, pageSize 20 and complainStatus 0 give "1",
     * "20" and "0".
     */
    public static MultipartBody complaintListParams(int page, int pageSize, int complainStatus) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        params.put("complain_status", String.valueOf(complainStatus));
        return buildSignedBody(params);
    }

    //逐个编码参数值，再将整个JSON编码后放入para字段
    public static MultipartBody buildSignedBody(Map<String, String> params) {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        Gson gson = builder.create();
        // Filling a new map leaves the caller's map unchanged. Keys keep their names; only the
        // values are encoded.
        Map<String, String> encryptedMap = new HashMap<>();

        // HashMap iteration order is unspecified, so key order in the JSON is not fixed. A null
        // value becomes an empty string before encodeValue sees it, so a page entry mapped to null
        // is still sent with page present.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            encryptedMap.put(entry.getKey(), EncodeUtils.encodeValue(value));
        }

        // Produces a flat JSON object of string values, one entry per key, which encodeText turns
        // into the text of the para part.
        String json = gson.toJson(encryptedMap);
        String encrypted = EncodeUtils.encodeText(json);

        // The FORM type makes the body multipart/form-data with a single part named para; no other
        // field is sent.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("para", encrypted)
                .build();
    }

    /**
     * orderType is sent as sort_type, and the page size is fixed at 30, the same as in
     * buildQuestionListBody.
     */
    public static MultipartBody buildAnswerPageBody(String questionId, String orderType, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("question_id", questionId);
        params.put("sort_type", orderType);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(30));
        return buildSignedBody(params);
    }

    /**
     * The wx argument is sent under the key remark.
     */
    public static MultipartBody buildRoomBody(String roomCode, int type, String wx) {
        HashMap<String, String> params = new HashMap<>();
        params.put("room_code", roomCode);
        params.put("type", String.valueOf(type));
        params.put("remark", wx);
        return buildSignedBody(params);
    }

    public static MultipartBody buildQuestionParams(String questionId, String question, String goodsId, String skuId) {

        Map<String, String> params = new HashMap<>();
        params.put("question_id", questionId);
        params.put("question", question);
        params.put("goods_id", goodsId);
        params.put("sku_id", skuId);

        return buildSignedBody(params);
    }

    /**
     * needSelf goes out as need_rankings; for example, 1 becomes "1".
     */
    public static MultipartBody buildRankingBody(int year, int needSelf) {
        HashMap<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(year));
        params.put("need_rankings", String.valueOf(needSelf));
        return buildSignedBody(params);
    }

    public static MultipartBody buildKeyBody(String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        return buildSignedBody(params);
    }

    public static MultipartBody buildParams() {
        return buildSignedBody(new HashMap<>());
    }

    public static MultipartBody complaintTabsParams() {
        return buildSignedBody(new HashMap<>());
    }

    public static MultipartBody buildModuleBody(String moduleId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("module_id", moduleId);
        return buildSignedBody(params);
    }

    /**
     * moduleIds is sent as one string under moduleids, so the caller must already have joined any
     * list of ids.
     */
    public static MultipartBody buildAdvertBody(String moduleIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("moduleids", moduleIds);
        return buildSignedBody(params);
    }

    public static MultipartBody buildTaskBody(String taskCode, int year, int month, int day) {
        Map<String, String> params = new HashMap<>();
        params.put("task_code", taskCode);
        params.put("year", String.valueOf(year));
        params.put("month", String.valueOf(month));
        params.put("day", String.valueOf(day));
        return buildSignedBody(params);
    }

    /**
     * Arguments map to differently named keys: orderGoodsId to order_id, goodsNumber to buy_num
     * and goodsPrice to unit_price. isGift is the only int, so 1 becomes "1".
     */
    public static MultipartBody buildAlterGoodsBody(String orderGoodsId, String skuId
            , String goodsNumber, String goodsPrice, int isGift, String alterType, String alterReason) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderGoodsId);
        params.put("sku_id", skuId);
        params.put("buy_num", goodsNumber);
        params.put("unit_price", goodsPrice);
        params.put("alter_type", alterType);
        params.put("alter_reason", alterReason);
        params.put("is_gift", String.valueOf(isGift));
        return buildSignedBody(params);
    }

    public static MultipartBody buildAnswerParams(String content, String answerId, String questionId) {

        Map<String, String> params = new HashMap<>();
        params.put("answer", content);
        params.put("answer_id", answerId);
        params.put("question_id", questionId);

        return buildSignedBody(params);
    }

	/**
	 * return_code fills complain_id, type the complain_status and text the complain_remark.
	 */
	public static MultipartBody dealComplaintParams(String return_code, String type, String text) {
		HashMap<String, String> params = new HashMap<>();
		params.put("complain_id", return_code);
		params.put("complain_status", type);
		params.put("complain_remark", text);
		return buildSignedBody(params);
	}

	/**
	 * account is sent as salesman_phone, reason as complain_content and text as complain_hope.
	 */
	public static MultipartBody addComplaintParams(String account, String reason, String text) {
        HashMap<String, String> params = new HashMap<>();
		params.put("salesman_phone", account);
		params.put("complain_content", reason);
		params.put("complain_hope", text);
		return buildSignedBody(params);
	}

	/**
	 * Apart from department_id, every argument is an int turned into text, so platform 2 and isAll
	 * 1 become "2" and "1".
	 */
	public static MultipartBody buildDepartmentDateBody(String depart_id, int platform_id, int year, int month, int day, int isAll) {
		HashMap<String, String> params = new HashMap<>();
		params.put("department_id", depart_id);
		params.put("platform_id",String.valueOf( platform_id));
		params.put("year",String.valueOf( year));
		params.put("month", String.valueOf(month));
		params.put("day", String.valueOf(day));
		params.put("is_all", String.valueOf(isAll));
		return buildSignedBody(params);
	}

	public static MultipartBody buildActiveBody(String activeId) {
		Map<String, String> params = new HashMap<>();
		params.put("active_id", activeId);
		return buildSignedBody(params);
	}

	public static MultipartBody complaintDetailParams(String complainId) {
		HashMap<String, String> params = new HashMap<>();
		params.put("complain_id", complainId);
		return buildSignedBody(params);
	}

	public static MultipartBody buildAnswerPraiseBody(String answerId, String praise) {
		Map<String, String> params = new HashMap<>();
		params.put("answer_id", answerId);
		params.put("is_praise", praise);
		return buildSignedBody(params);
	}

	public static MultipartBody buildSizeInfo() {
		return buildSignedBody(new HashMap<>());
	}

	public static MultipartBody buildActiveItemBody(String item_id) {
		Map<String, String> params = new HashMap<>();
		params.put("active_item_id", item_id);
		return buildSignedBody(params);
	}

	/**
	 * Sends the same three keys as couponListParams: active_item_id, page and page_size.
	 */
	public static MultipartBody winLotteryParams(String item_id, int page, int pageSize) {
		Map<String, String> params = new HashMap<>();
		params.put("active_item_id", item_id);
		params.put("page", String.valueOf(page));
		params.put("page_size", String.valueOf(pageSize));
		return buildSignedBody(params);
	}

	public static MultipartBody buildStubBody() {
		return buildSignedBody(new HashMap<>());
	}

	public static MultipartBody buildBlankBody() {
		return buildSignedBody(new HashMap<>());
	}

	public static MultipartBody carnivalInfoParams() {
		return buildSignedBody(new HashMap<>());
	}

	/**
	 * Parameter names do not match the keys: answer fills key, time_sort fills has_answer,
	 * praise_sort fills has_best and self_question fills goods_id. page_size is fixed at 30.
	 */
	public static MultipartBody buildQuestionListBody(int page, String answer, String time_sort, String praise_sort, String self_question) {
		Map<String, String> params = new HashMap<>();
		params.put("page", String.valueOf(page));
		params.put("page_size",String.valueOf(30));
		params.put("key", answer);
		params.put("has_answer", time_sort);
		params.put("has_best", praise_sort);
		params.put("goods_id", self_question);
		return buildSignedBody(params);
	}

	//数量大于1时按批次订单号提交，否则按订单id提交
	public static MultipartBody buildOrderPayInfoParams(String number, String orderGoodsId, String batchOrderSn) {
		Map<String, String> params = new HashMap<>();
		// TextUtils.isEmpty catches both null and "", which fall to the order-id branch. For
		// example, number "3" gives order_id "0" plus the batch number, while "1" gives the order
		// id and an empty batch_order_sn. A non-numeric number such as "2a" makes Integer.valueOf
		// throw NumberFormatException.
		if (!TextUtils.isEmpty(number) && (Integer.valueOf(number) > 1)) {
			params.put("order_id", "0");
			params.put("batch_order_sn", batchOrderSn);
		} else {
			params.put("order_id", orderGoodsId);
			params.put("batch_order_sn", "");
		}
		return buildSignedBody(params);
	}

	/**
	 * This no-argument build sends no fields; build(String) further down is an overload that sends
	 * a scene.
	 */
	public static MultipartBody build() {
		return buildSignedBody(new HashMap<>());
	}

	/**
	 * strKey is sent as the goods id, with paging passed through unchecked.
	 */
	public static MultipartBody relatedGoodsParams(String strKey, int page, int pageSize) {
		Map<String, String> params = new HashMap<>();
		params.put("goods_id", strKey);
		params.put("page",String.valueOf(page));
		params.put("page_size", String.valueOf(pageSize));
		return buildSignedBody(params);
	}

	public static MultipartBody couponListParams(String activeId, int page, int pageSize) {
		Map<String, String> params = new HashMap<>();
		params.put("active_item_id", activeId);
		params.put("page", String.valueOf(page));
		params.put("page_size", String.valueOf(pageSize));
		return buildSignedBody(params);
	}

	public static MultipartBody buildOrderSnBody(String orderSn) {
		Map<String, String> params = new HashMap<>();
		params.put("order_sn", orderSn);
		return buildSignedBody(params);
	}

	public static MultipartBody buildSceneBody(String scene) {
		HashMap<String, String> params = new HashMap<>();
		params.put("scene", scene);
		return buildSignedBody(params);
	}

    // Other names callers use for the builders above.

    public static MultipartBody getPermissionParams() {
        return buildSignedBody(new HashMap<>());
    }

    /**
     * Delegates, so the body holds only active_item_id.
     */
    public static MultipartBody couponCountParams(String itemId) {
        return buildActiveItemBody(itemId);
    }

    /**
     * Passes its arguments straight through. Here the parameter names match the keys
     * buildQuestionListBody writes.
     */
    public static MultipartBody questionListParams(int page, String key, String hasAnswer, String hasBest, String goodsId) {
        return buildQuestionListBody(page, key, hasAnswer, hasBest, goodsId);
    }

    /**
     * Overload of build(): with an argument it sends the scene field instead of an empty body.
     */
    public static MultipartBody build(String scene) {
        return buildSceneBody(scene);
    }

    /**
     * This and getPlatformParams both send only scene, the same body as buildSceneBody.
     */
    public static MultipartBody buildMarketTypeParams(String scene) {
        return buildSceneBody(scene);
    }

    public static MultipartBody getPlatformParams(String scene) {
        return buildSceneBody(scene);
    }

}

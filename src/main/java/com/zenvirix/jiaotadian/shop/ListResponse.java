/*
 * Parses a paged goods-list response in two shapes, and in both only when the base response code
 * is 100. parseGoodsList hands dataList to GoodsInfo.parseSearchResult. parseGoodsSimple also
 * reads message and totals, then hands dataList to parseGoodsFromList. parse and parseData are
 * aliases of parseGoodsList.
 */
package com.zenvirix.jiaotadian.shop;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListResponse extends AlertResponse {
    private String message;
    private String total;
    private String totalCount;

    /**
     * Kept as a string; a missing dataCount gives an empty string.
     */
    private String dataCount;

    public String getDataCount() {
        return dataCount;
    }

    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }

    private List<GoodsInfo> goodsList;

    public ListResponse(String result) {
        super(result);
    }

    public ListResponse parseGoodsList() {
        // With any other code nothing is parsed and every field keeps its prior value, which is
        // null on a fresh instance.
        if (100 == getCode()) {
            try {
                JSONObject object = new JSONObject(result);
                dataCount = object.optString("dataCount");
                goodsList = new GoodsInfo().parseSearchResult(object.optJSONArray("dataList"));
            } catch (JSONException e) {
                // A JSON failure sets code to -1 and returns this with the fields read so far.
                e.printStackTrace();
                this.code = -1;
            }
        }
        return this;
    }

    public ListResponse parseGoodsSimple() {
        if (100 == getCode()) {
            try {
                JSONObject object = new JSONObject(result);
                dataCount = object.optString("dataCount");
                message = object.optString("message");
                total = object.optString("total");
                // total_count is snake_case while dataCount and dataList are camelCase; each key
                // is read exactly as written.
                totalCount = object.optString("total_count");
                goodsList = new GoodsInfo().parseGoodsFromList(object.optJSONArray("dataList"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.code = -1;
            }
        }
        return this;
    }

    /**
     * Same list as getGoodsList.
     */
    public List<GoodsInfo> getList() {
        return goodsList;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public ListResponse parse() {
        return parseGoodsList();
    }

    public ListResponse parseData() {
        return parseGoodsList();
    }
}

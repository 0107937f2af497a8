/*
 * Holds one SKU size entry and parses the inherited response text into a list of such entries.
 * Each array element becomes a new ApiResult carrying four string fields, with the module make
 * number stored through parse. getSizeList and getSpecList both reparse the same text on every
 * call, so they return equal but separate lists.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResult extends BaseResponse2 {
    private String batchValue;
    private String value;
    private String moduleMakeNum;
    private String skuSize;
    private String sizeInfo;
    private String skuWeight;
    private boolean available;

    public ApiResult() {

    }

    public ApiResult(String result) {
        super(result);
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Only stores the given value as the module make number; nothing is parsed here.
     */
    public void parse(String moduleMakeNum) {
        this.moduleMakeNum = moduleMakeNum;
    }

    public void setSizeInfo(String sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    public String getModuleMakeNum() {
        return moduleMakeNum;
    }

    public void setSkuSize(String skuSize) {
        this.skuSize = skuSize;
    }

    public String getSizeInfo() {
        return sizeInfo;
    }

    public void setSkuWeight(String skuWeight) {
        this.skuWeight = skuWeight;
    }

    public String getSkuSize() {
        return skuSize;
    }

    /**
     * Reads result as a JSON array. Invalid text is printed and gives an empty list, and an empty
     * array skips the loop, also giving an empty list. Entries are built with the no-argument
     * constructor, so only the four copied fields are set on them.
     */
    public List<ApiResult> parseList() {
        List<ApiResult> list = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(result);
            if (arr.length() != 0) {
                for (int i = 0; i < arr.length(); i++) {
                    ApiResult item = new ApiResult();
                    JSONObject object = arr.optJSONObject(i);
                    item.setSkuSize(object.optString("sku_size"));
                    item.parse(object.optString("module_make_num"));
                    item.setSizeInfo(object.optString("size_info"));
                    item.setSkuWeight(object.optString("sku_weight"));
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getBatchValue() {
        return batchValue;
    }

    public List<ApiResult> getSizeList() {
        return parseList();
    }

    public List<ApiResult> getSpecList() {
        return parseList();
    }

    public String getValue() {
        return value;
    }
}

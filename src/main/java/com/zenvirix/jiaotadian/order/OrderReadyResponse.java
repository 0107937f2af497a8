/*
 * Flattens a goods-preparation response into one list of rows: each goods object, then each of its
 * SKUs, then each preparation log under that SKU, in that depth-first order. Every row is an
 * OrderReadyResponse tagged with level 0, 1 or 2, and only the fields of its own level are set, so
 * the rest stay null. Rows are made with the private constructor, so they hold no result text of
 * their own.
 */
package com.zenvirix.jiaotadian.order;

import java.util.ArrayList;
import java.util.List;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderReadyResponse extends BaseResponse2 {
    /**
     * Starts empty and is only handed out by getRecords; parseGoods builds and returns its own
     * list instead.
     */
    private List<OrderReadyResponse> records = new ArrayList<>();
    private String goodsId;

    /**
     * Used only for the rows created in parseGoods.
     */
    private OrderReadyResponse() {
    }

    private String goodsName;
    private String goodsImg;
    private String skuName;
    /**
     * skuDataId and skuReadyNum come from the same data_id and ready_num keys as logDataId and
     * logReadyNum, but at a different depth; a row's level tells which pair is filled.
     */
    private String skuDataId;
    private String buyNum;
    private String skuReadyNum;
    private String remark;
    private String logDataId;
    private String logReadyNum;
    private String storeUserName;
    private String storePhone;
    private String addTime;

    /**
     * Set only on goods rows (level 0), from ready_state.
     */
    private String readyState;
    // 层级关系
    // 0:商品
    // 1:SKU
    // 2:备货记录
    private int level = 0;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setReadyState(String readyState) {
        this.readyState = readyState;
    }

    public void setLogReadyNum(String logReadyNum) {
        this.logReadyNum = logReadyNum;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setLogDataId(String logDataId) {
        this.logDataId = logDataId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSkuReadyNum(String skuReadyNum) {
        this.skuReadyNum = skuReadyNum;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuDataId(String skuDataId) {
        this.skuDataId = skuDataId;
    }

    public void setStoreUserName(String storeUserName) {
        this.storeUserName = storeUserName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getLogReadyNum() {
        return logReadyNum;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getSkuReadyNum() {
        return skuReadyNum;
    }

    public String getStoreUserName() {
        return storeUserName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public OrderReadyResponse(String result) {
        super(result);
    }


    /**
     * Example: a goods object with two SKUs, the first holding one log and the second none, yields
     * four rows with levels 0, 1, 2, 1. A missing sku_list or ready_log_list counts as zero
     * entries. getJSONObject throws on an element that is not an object; the exception is printed
     * and the rows added so far are returned. If result is not a JSON array, the list comes back
     * empty.
     */
    public List<OrderReadyResponse> parseGoods() {
        List<OrderReadyResponse> list = new ArrayList<OrderReadyResponse>();

        try {
            JSONArray jsonArray = new JSONArray(result);
            OrderReadyResponse row;
            for (int i = 0; i < jsonArray.length(); i++) {
                row = new OrderReadyResponse();
                JSONObject goodsJson = jsonArray.getJSONObject(i);
                row.setGoodsId(goodsJson.optString("goods_id"));
                row.setGoodsName(goodsJson.optString("goods_name"));
                row.setGoodsImg(goodsJson.optString("goods_img"));
                row.setReadyState(goodsJson.optString("ready_state"));
                // Each row is added before its children, which keeps every parent directly ahead
                // of its own children in the list.
                row.setLevel(0);
                list.add(row);
                JSONArray readyArray = goodsJson.optJSONArray("sku_list");
                // optJSONArray gives null for a missing or non-array sku_list; that is mapped to
                // zero here so the loop is skipped.
                int skuCount = readyArray == null ? 0 : readyArray.length();
                for (int j = 0; j < skuCount; j++) {
                    row = new OrderReadyResponse();
                    JSONObject skuJson = readyArray.getJSONObject(j);
                    row.setSkuDataId(skuJson.optString("data_id"));
                    row.setSkuName(skuJson.optString("sku_name"));
                    row.setBuyNum(skuJson.optString("buy_num"));
                    row.setSkuReadyNum(skuJson.optString("ready_num"));
                    row.setRemark(skuJson.optString("remark"));
                    row.setLevel(1);
                    list.add(row);
                    // Logs are read per SKU, so they follow their own SKU row and come before the
                    // next SKU.
                    JSONArray logArray = skuJson.optJSONArray("ready_log_list");
                    int logCount = logArray == null ? 0 : logArray.length();
                    for (int k = 0; k < logCount; k++) {
                        row = new OrderReadyResponse();
                        JSONObject logJson = logArray.getJSONObject(k);
                        row.setLogDataId(logJson.optString("data_id"));
                        row.setStoreUserName(logJson.optString("store_user_name"));
                        row.setStorePhone(logJson.optString("store_user_phone"));
                        row.setAddTime(logJson.optString("add_time"));
                        row.setLogReadyNum(logJson.optString("ready_num"));
                        row.setLevel(2);
                        list.add(row);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    public List<OrderReadyResponse> getRecords() {
        return records;
    }
}

/*
 * Parses a JSON array of goods summaries, each with an id, name, cover, sell price and a second
 * price field, all kept as strings. The only public constructor takes the response text. parseList
 * then builds detached entries through the private no-argument constructor and the setters.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSummary extends BaseResponse2 {
    private String goodsId;
    private String goodsName;
    private String cover;
    private String sellPrice;
    private String fakePrice;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setFakePrice(String fakePrice) {
        this.fakePrice = fakePrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getCover() {
        return cover;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getFakePrice() {
        return fakePrice;
    }

    private GoodsSummary() {

    }

    public GoodsSummary(String result) {
        super(result);
    }

    /**
     * getJSONObject throws on a non-object element, which ends parsing and returns the entries
     * built before it. Invalid text gives an empty list. Missing keys become "", so the getters of
     * parsed entries do not return null.
     */
    public List<GoodsSummary> parseList() {
        List<GoodsSummary> list = new ArrayList<>();
        try {
            JSONArray rows = new JSONArray(result);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject summaryJson = rows.getJSONObject(i);
                GoodsSummary item = new GoodsSummary();
                // Keys here are camelCase, unlike the snake_case keys read by other parsers in
                // this package.
                item.setGoodsId(summaryJson.optString("goodsId", ""));
                item.setGoodsName(summaryJson.optString("goodsName", ""));
                item.setCover(summaryJson.optString("cover", ""));
                item.setSellPrice(summaryJson.optString("sellPrice", ""));
                item.setFakePrice(summaryJson.optString("fakePrice", ""));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}

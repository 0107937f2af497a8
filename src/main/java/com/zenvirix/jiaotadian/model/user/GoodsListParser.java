/*
 * Parses a business list from the inherited result string, read as a JSON array of objects with
 * id, name and logo. Each entry becomes its own GoodsListParser built with the private
 * constructor. What is returned depends on the code reported by the base response.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class GoodsListParser extends BaseResponse2 {
    /**
     * 商家编号
     */
    private String businessId;
    /**
     * 商家名称
     */
    private String businessName;
    /**
     * 商家Logo
     */
    private String logo;
    /**
     * 商家列表
     */
    private List<GoodsListParser> businessList;

    /**
     * Private, so only getBusinessList creates the item objects, which get no result string of
     * their own.
     */
    private GoodsListParser() {
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Rebuilds businessList on each call when the code is 100. On a parse error, or for code 101,
     * it returns a new empty list. For any other code it returns the field as it stands, which is
     * null unless an earlier call built it. For example, code 100 with [{"business_id":"7"}] gives
     * one item with id 7 and an empty name and logo.
     */
    public List<GoodsListParser> getBusinessList() {
        if (100 == getCode()) {
            businessList = new ArrayList<>();
            JSONArray array;
            try {
                array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject goodsJson = array.optJSONObject(i);
                    GoodsListParser info = new GoodsListParser();
                    info.businessId = goodsJson.optString("business_id");
                    info.businessName = goodsJson.optString("business_name");
                    info.logo = goodsJson.optString("logo");
                    businessList.add(info);
                }
            } catch (JSONException e) {
                return new ArrayList<>();
            }
        } else if (101 == getCode()) {
            return new ArrayList<>();
        }
        return businessList;
    }

    public GoodsListParser(String totalResult) {
        super(totalResult);
    }
}

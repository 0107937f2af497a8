/*
 * One class serves as both the response wrapper and the row type. getItems parses result again on
 * every call into new RankingItem rows, made with the package-private constructor and left without
 * a result of their own. Every row value, rank included, stays a String as sent.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The salesman performance ranking (user/GetSalesmanPerformanceRankings); each entry of getItems
 * is itself a RankingItem with rank, name, phone, order count (number) and amount (score).
 */
public class RankingItem extends BaseResponse2 {
    private String rank;
    private String name;
    private String phone;
    private String number;
    private String score;

    RankingItem() {
    }

    public RankingItem(String result) {
        super(result);
    }

    /**
     * Reads result as an array, or as an object holding "rankings"; an empty list otherwise.
     */
    public List<RankingItem> getItems() {
        List<RankingItem> items = new ArrayList<>();
        try {
            // A leading "[" after trimming means result is the array itself. Anything else must
            // parse as an object, and a missing rankings key gives null, which the loop condition
            // turns into an empty list.
            JSONArray array = result.trim().startsWith("[") ? new JSONArray(result) : new JSONObject(result).optJSONArray("rankings");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                RankingItem item = new RankingItem();
                item.rank = object.optString("rank");
                item.name = object.optString("salesman_name");
                item.phone = object.optString("phone");
                item.number = object.optString("order_count");
                // Missing keys give empty strings rather than null.
                item.score = object.optString("order_amount");
                items.add(item);
            }
        } catch (JSONException e) {
            // Invalid JSON is logged, and the rows read before the failure are returned, which is
            // an empty list when parsing fails at the start.
            e.printStackTrace();
        }
        return items;
    }

    public String getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getNumber() {
        return number;
    }

    public String getScore() {
        return score;
    }
}

package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order statistics by day: result is an array of groups, each {items: [{id, date, name, count,
 * pending, shipped, done, cancel, refund, total, price, remark}]}.
 */
public class DetailResponse extends BaseResponse2 {

    public DetailResponse(String result) {
        super(result);
    }

    /**
     * An empty list unless code is 100.
     */
    public List<DateGroup> getData() {
        List<DateGroup> groups = new ArrayList<>();
        if (code != 100) {
            return groups;
        }
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                DateGroup group = new DateGroup();
                group.items = new ArrayList<>();
                JSONArray items = array.optJSONObject(i).optJSONArray("items");
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject object = items.optJSONObject(j);
                    DateItem item = new DateItem();
                    item.setId(object.optString("id"));
                    item.setDate(object.optString("date"));
                    item.setName(object.optString("name"));
                    item.setCount(object.optString("count"));
                    item.setPending(object.optString("pending"));
                    item.setShipped(object.optString("shipped"));
                    item.setDone(object.optString("done"));
                    item.setCancel(object.optString("cancel"));
                    item.setRefund(object.optString("refund"));
                    item.setTotal(object.optString("total"));
                    item.setPrice(object.optString("price"));
                    item.setRemark(object.optString("remark"));
                    group.items.add(item);
                }
                groups.add(group);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return groups;
    }
}

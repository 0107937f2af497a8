/*
 * Turns a JSON array text into a list of activity entries, one per array element, copying seven
 * string fields from fixed keys. Parsing is an instance method, so callers create a throwaway
 * instance to reach it and get back fresh instances.
 */
package com.zenvirix.jiaotadian.shop;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityItem {
    private String itemName;    //标题
    private String startTime;    //开始时间
    private String endTime;    //结束时间
    private String remark;    //描述
    private String linkUrl;    //链接
    private String coverUrl;    //封面图
    private String state;    //状态

    /**
     * Returns null for null or empty input but an empty list for "[]". Text that is not a valid
     * JSON array is printed and also yields an empty list, not null.
     */
    List<ActivityItem> parseList(String json) {
        List<ActivityItem> list;
        if (!TextUtils.isEmpty(json)) {

            list = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    ActivityItem item = new ActivityItem();
                    // optString gives "" for a missing key, so absent fields become empty strings,
                    // not null.
                    item.itemName = jsonObject.optString("ItemName");
                    item.startTime = jsonObject.optString("StartTime");
                    item.endTime = jsonObject.optString("EndTime");
                    item.remark = jsonObject.optString("ItemRemark");
                    item.linkUrl = jsonObject.optString("LinkUrl");
                    item.coverUrl = jsonObject.optString("CoverUrl");
                    item.state = jsonObject.optString("ItemState");
                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            list = null;
        }
        return list;
    }
}

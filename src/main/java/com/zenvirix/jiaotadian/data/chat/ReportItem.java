package com.zenvirix.jiaotadian.data.chat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报原因（chat/GetComplainCause 的一项），带选中状态
 * One report reason of chat/GetComplainCause, with its selection state
 */
public class ReportItem {
    private int id;
    private String text;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 解析响应中 result 数组的 type 与 cause
     * Reads type and cause of each entry of the response's result array
     */
    public static List<ReportItem> parseList(String body) {
        List<ReportItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(body).optJSONArray("result");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ReportItem item = new ReportItem();
                item.id = object.optInt("type");
                item.text = object.optString("cause");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
}

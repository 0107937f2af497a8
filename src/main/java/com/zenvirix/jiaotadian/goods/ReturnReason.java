/*
 * Parses a JSON array of return reasons into ReturnReason objects that hold a data id and the
 * reason text, each starting unselected for a pick list.
 */
package com.zenvirix.jiaotadian.goods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class ReturnReason extends BaseResponse2 {
    private String dataId;
    private String reason;

    private boolean selected;

    public ReturnReason() {
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Stores the data id; parseList passes it data_id.
     */
    public void parse(String dataId) {
        this.dataId = dataId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Missing data_id or reason keys become "". On a JSONException the reasons read so far are
     * returned, and an empty array gives an empty list.
     */
    public List<ReturnReason> parseList() {
        List<ReturnReason> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                ReturnReason item = new ReturnReason();
                JSONObject object = array.getJSONObject(i);
                item.parse(object.optString("data_id"));
                item.setReason(object.optString("reason"));
                item.setSelected(false);
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    public ReturnReason(String result) {
        super(result);
    }
}

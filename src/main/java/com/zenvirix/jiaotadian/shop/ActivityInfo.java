/*
 * Builds an activity description from a response string. parse() reads the name, start and end
 * times, remark, link, cover, state and an item list from one JSON object, but only when the
 * inherited code is 100. Callers construct it with the raw string, call parse(), and must handle a
 * null return.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInfo extends BaseResponse2 {

    private String activeName;
    private String startTime;
    private String endTime;
    private String activeRemark;
    private String linkUrl;
    private String coverUrl;
    private String activeState;
    private List<ActivityItem> itemList;

    public ActivityInfo(String result) {
        super(result);
    }

    /**
     * Any code other than 100 skips parsing and returns this with every field still null.
     */
    public ActivityInfo parse() {
        if (getCode() == 100) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                this.activeName = jsonObject.optString("ActiveName");
                this.startTime = jsonObject.optString("StartTime");
                this.endTime = jsonObject.optString("EndTime");
                this.activeRemark = jsonObject.optString("ActiveRemark");
                this.linkUrl = jsonObject.optString("LinkUrl");
                this.coverUrl = jsonObject.optString("CoverUrl");
                this.activeState = jsonObject.optString("ActiveState");
                // ItemList is read as a string, so ActivityItem parses the nested text itself; a
                // missing key hands it an empty string.
                itemList = new ActivityItem().parseList(jsonObject.optString("ItemList"));
            } catch (JSONException e) {
                // A malformed body yields null rather than a partly filled object, unlike the
                // sibling parsers in this package, which return this.
                return null;
            }
        }
        return this;
    }

}

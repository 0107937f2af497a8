/*
 * Parses marquee and award data from the inherited result string, read as a JSON object: a
 * first-time flag, the marquee list text, the reward status and the award remark array. parse and
 * parseData do the same thing and both return this. getAwardRemarks and getRewardList return the
 * same list.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class MarqueeModel extends BaseResponse2 {
    /**
     * Holds marquee_list as a raw string, so if the server sends an array here, this field keeps
     * its JSON text rather than separate items.
     */
    private String marqueeList;
    private String rewardStatus;

    /**
     * 是否为首次
     */
    private String isFirst;

    /**
     * 中奖说明列表
     */
    private ArrayList<String> awardRemarks;

    public MarqueeModel(String result) {
        super(result);
    }

    /**
     * Builds a fresh list and assigns it only after the loop, so a parse error leaves awardRemarks
     * at its earlier value. For example, award_remark ["a","b"] gives a two-item list.
     */
    public MarqueeModel parse() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            isFirst = jsonObject.optString("is_first");
            marqueeList = jsonObject.optString("marquee_list");
            rewardStatus = jsonObject.optString("reward_status");
            ArrayList<String> strList = new ArrayList<>();
            JSONArray array = jsonObject.optJSONArray("award_remark");
            for (int i = 0; i < array.length(); i++) {
                strList.add(array.optString(i));
            }
            awardRemarks = strList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public ArrayList<String> getAwardRemarks() {
        return awardRemarks;
    }

    public String getMarqueeList() {
        return marqueeList;
    }

    public ArrayList<String> getRewardList() {
        return awardRemarks;
    }

    public String getRewardStatus() {
        return rewardStatus;
    }

    public MarqueeModel parseData() {
        return parse();
    }
}

/*
 * Parses a list of hidden users, turning data_count and a data_list array into a count plus one
 * ShieldListModel per user. Each user entry holds its id, portrait, display name and hide time.
 * parse fills this instance and returns it. parseList, getList and getTotalCount return the same
 * results as parse, getUsers and getDataCount.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShieldListModel extends BaseResponse2 {
    private int dataCount;
    private List<ShieldListModel> users;
    private String hideUserId;
    private String portrait;
    private String showName;
    private String hideTime;

    public ShieldListModel(String result) {
        super(result);
    }

    /**
     * Stores hideTime only; parse() uses it for each user entry.
     */
    public void parse(String hideTime) {
        this.hideTime=hideTime;
    }

    public void setHideUserId(String hideUserId) {
        this.hideUserId = hideUserId;
    }

    public int getDataCount() {
        return dataCount;
    }

    public String getHideUserId() {
        return hideUserId;
    }

    public String getPortrait() {
        return portrait;
    }

    public List<ShieldListModel> getUsers() {
        return users;
    }

    public String getShowName() {
        return showName;
    }

    public ShieldListModel parse() {
        try {
            JSONObject jsonObject=new JSONObject(result);
            dataCount=jsonObject.optInt("data_count",0);
            // getJSONArray throws before users is assigned. On a first parse, a missing data_list
            // therefore leaves users null, while dataCount is already set.
            JSONArray dataListArr = jsonObject.getJSONArray("data_list");
            users =new ArrayList<ShieldListModel>();
            for (int i = 0; i < dataListArr.length(); i++) {
                JSONObject dataListObj = dataListArr.getJSONObject(i);
                ShieldListModel user=new ShieldListModel();
                user.setHideUserId(dataListObj.optString("hide_user_id"));
                user.setPortrait(dataListObj.optString("portrait"));
                user.setShowName(dataListObj.optString("show_name"));
                user.parse(dataListObj.optString("hide_time"));
                users.add(user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
    /**
     * Private, so inside this code only parse creates the per-user entries.
     */
    private ShieldListModel(){}

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public List<ShieldListModel> getList() {
        return users;
    }

    public int getTotalCount() {
        return dataCount;
    }

    public ShieldListModel parseList() {
        return parse();
    }
}

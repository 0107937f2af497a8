/*
 * Holds one reason a user can give for abandoning payment on an order, and turns the inherited
 * result string, read as a JSON array, into a list of such reasons. Each parsed item gets only its
 * id and remark. The selection flag stays false until setFlag is called, so a list can toggle it
 * per item.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * 订单放弃付款原因
 */
public class AbandonReason extends BaseResponse2 {
    /**
     * 选项编号
     */
    private String abandonId;
    /**
     * 选项说明
     */
    private String abandonRemark;
    /**
     * 是否选中
     */
    private boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setAbandonId(String abandonId) {
        this.abandonId = abandonId;
    }

    public void setAbandonRemark(String abandonRemark) {
        this.abandonRemark = abandonRemark;
    }

    public String getAbandonId() {
        return abandonId;
    }

    /**
     * Builds a new list on every call. If result cannot be parsed as a JSON array, the exception
     * is printed and the items added so far are returned, so an unparsable string gives an empty
     * list. For example, [{"abandon_id":"1","abandon_remark":"x"}] yields one item with id 1 and
     * remark x.
     */
    public List<AbandonReason> parseAbandonList() {
        List<AbandonReason> abandonList = new ArrayList<>();
        JSONArray array = null;
        try {
            array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject reasonJson = array.optJSONObject(i);
                AbandonReason info = new AbandonReason();
                info.setAbandonId(reasonJson.optString("abandon_id"));
                info.setAbandonRemark(reasonJson.optString("abandon_remark"));
                abandonList.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return abandonList;
    }

    public String getAbandonRemark() {
        return abandonRemark;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Used by parseAbandonList for each item; these item objects get no result string of their
     * own.
     */
    public AbandonReason() {

    }

    public AbandonReason(String totalResult) {
        super(totalResult);
    }
}

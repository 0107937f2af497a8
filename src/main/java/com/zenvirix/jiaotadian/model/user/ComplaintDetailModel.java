/*
 * Parses a complaint-detail response from the inherited result into this object. The complaint's
 * own fields come from the info object, and its status history comes from the set_log array as
 * ComplainLog entries. parseDetail and its alias parseData fill the fields in place and return
 * this, so a caller can build and parse in one chain.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.input.ComplainLog;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintDetailModel extends BaseResponse2 {


    private String complainId, salesmanPhone, userPhone, complainStatus, complainStatusText, submitTime, complainContent, complainHope;

    private List<ComplainLog> logs;

    public ComplaintDetailModel(String result) {
        super(result);
    }

    public ComplaintDetailModel parseDetail() {
        try {
            // If result is not a JSON object, the exception is caught before any field or logs is
            // touched, so a first failed parse leaves logs null.
            JSONObject object = new JSONObject(result);
            JSONObject infoObject = object.optJSONObject("info");
            // A missing info object is replaced by an empty one, so every info field becomes ""
            // instead of staying null.
            if (infoObject == null) infoObject = new JSONObject();
            this.complainId = infoObject.optString("complain_id");
            this.salesmanPhone = infoObject.optString("salesman_phone");
            this.userPhone = infoObject.optString("user_phone");
            this.complainStatus = infoObject.optString("complain_status");
            this.complainStatusText = infoObject.optString("complain_status_text");
            this.submitTime = infoObject.optString("submit_time");
            this.complainContent = infoObject.optString("complain_content");
            this.complainHope = infoObject.optString("complain_hope");

            JSONArray array = object.optJSONArray("set_log");
            // Replaced on each call, so parsing twice does not duplicate entries; an absent or
            // empty set_log leaves an empty list.
            logs = new ArrayList<>();
            if (array != null)
                if (array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject logJson = array.optJSONObject(i);
                        ComplainLog complainLog = new ComplainLog();
                        // Log entries keep the array's order, one ComplainLog per element, with
                        // each field "" when its key is missing.
                        complainLog.setComplainId(logJson.optString("complain_id"));
                        complainLog.setComplainStatus(logJson.optString("complain_status"));
                        complainLog.setComplainStatusText(logJson.optString("complain_status_text"));
                        complainLog.setSetRemark(logJson.optString("set_remark"));
                        complainLog.setSetUser(logJson.optString("set_user"));
                        complainLog.setSetTime(logJson.optString("set_time"));
                        logs.add(complainLog);
                    }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getComplainContent() {
        return complainContent;
    }

    public String getComplainHope() {
        return complainHope;
    }

    public String getComplainStatus() {
        return complainStatus;
    }

    public List<ComplainLog> getLogs() {
        return logs;
    }

    public String getSalesmanPhone() {
        return salesmanPhone;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public ComplaintDetailModel parseData() {
        // Gives the same result as parseDetail.
        return parseDetail();
    }
}

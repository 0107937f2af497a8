/*
 * Models one page of complaints. parse reads the inherited result as a JSON object with a
 * data_count total and a data_list array, and builds one child Complaint per array element into
 * items. The children come from the private no-arg constructor and carry only the per-complaint
 * fields; their own items stay null.
 */
package com.zenvirix.jiaotadian.data.complain;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Complaint extends BaseResponse2 {

    private String complainId;
    private String submitTime;
    /**
     * Total taken from data_count, 0 when absent; it is not computed from the size of items.
     */
    private int dataCount;
    /**
     * Kept as the text received, unlike ComplainStatus, which reads its status as an int.
     */
    private String complainStatus;
    private String complainStatusText;
    private String complainContent;
    private String salesmanPhone;
    private List<Complaint> items;
    private boolean loaded = false;

    private Complaint() {
    }

    public Complaint(String result) {
        super(result);
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    /**
     * Only stores the argument as complainContent; parse() feeds it complain_content.
     */
    public void parse(String complainContent) {
        this.complainContent = complainContent;
    }

    public void setComplainId(String complainId) {
        this.complainId = complainId;
    }

    public void setComplainStatus(String complainStatus) {
        this.complainStatus = complainStatus;
    }

    public String getComplainId() {
        return complainId;
    }

    public String getComplainStatus() {
        return complainStatus;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public int getDataCount() {
        return dataCount;
    }

    public List<Complaint> getItems() {
        return items;
    }

    public String getSalesmanPhone() {
        return salesmanPhone;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    /**
     * Returns this even on failure. dataCount is set first, so a missing data_list still keeps the
     * count while items stays as it was, which is null on the first call. A failing element ends
     * the loop and keeps the earlier entries: if data_list has three entries and the second is not
     * an object, items holds one complaint. Each call that reaches the array replaces items with a
     * new list.
     */
    public Complaint parse() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            setDataCount(jsonObject.optInt("data_count"));
            JSONArray jsonArray = jsonObject.getJSONArray("data_list");
            items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject complaintJson = jsonArray.getJSONObject(i);
                Complaint complaint = new Complaint();
                complaint.setComplainId(complaintJson.optString("complain_id"));
                complaint.setSubmitTime(complaintJson.optString("submit_time"));
                complaint.setComplainStatus(complaintJson.optString("complain_status"));
                complaint.setComplainStatusText(complaintJson.optString("complain_status_text"));
                complaint.parse(complaintJson.optString("complain_content"));
                complaint.setSalesmanPhone(complaintJson.optString("salesman_phone"));
                items.add(complaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    public String getComplainContent() {
        return complainContent;
    }

    public void setComplainStatusText(String complainStatusText) {
        this.complainStatusText = complainStatusText;
    }

    public void setSalesmanPhone(String salesmanPhone) {
        this.salesmanPhone = salesmanPhone;
    }

    public String getComplainStatusText() {
        return complainStatusText;
    }
}

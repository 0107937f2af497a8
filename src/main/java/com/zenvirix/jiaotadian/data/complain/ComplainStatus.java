/*
 * Turns the inherited result, a JSON array of per-status complaint counts, into a list with one
 * ComplainStatus per element. Each entry holds a status code, its text and its count.
 */
package com.zenvirix.jiaotadian.data.complain;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplainStatus extends BaseResponse2 {

    private int status;
    private int count;
    private String statusText;


    /**
     * Used by parseList for the list entries, which carry no result string.
     */
    private ComplainStatus() {
    }

    public ComplainStatus(String result) {
        super(result);
    }

    /**
     * Only stores the argument as statusText; parseList feeds it complain_status_text.
     */
    public void parse(String statusText) {
        this.statusText = statusText;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * complain_status falls back to 0 when absent, but complain_count uses getInt, which throws
     * when the key is missing or not numeric. The catch then ends the loop early: for three
     * elements where the second lacks a count, the list holds one entry. A result that is not an
     * array yields an empty list.
     */
    public List<ComplainStatus> parseList() {
        List<ComplainStatus> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ComplainStatus order = new ComplainStatus();
                order.setStatus(jsonObject.optInt("complain_status"));
                order.parse(jsonObject.optString("complain_status_text"));
                order.setCount(jsonObject.getInt("complain_count"));
                list.add(order);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}

/*
 * Parses a JSON array of complaint reasons, each with an integer type and a text cause, into a
 * list of unselected Complaint models that a list screen can toggle through setSelected.
 */
package com.zenvirix.jiaotadian.data.chat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class Complaint extends BaseResponse2 {
    private int type;
    private String cause;
    private boolean selected;

    /**
     * Private so that only parseComplaints creates entries without response text.
     */
    private Complaint(){}

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Complaint(String result) {
        super(result);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getCause() {
        return cause;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns a new list; if the result is not a JSON array or an element is not an object, it
     * returns the entries parsed so far.
     */
    public List<Complaint> parseComplaints(){
        List<Complaint> models = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Complaint model = new Complaint();
                // A missing or non-numeric complain_type becomes 0.
                model.setType(jsonObject.optInt("complain_type"));
                model.setCause(jsonObject.optString("complain_cause"));
                model.setSelected(false);
                models.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }
}

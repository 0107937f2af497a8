/*
 * Turns an array of experience changes into records that hold the change amount, its time and a
 * memo, each passed through formatText. An instance acts as the factory, as in new
 * ExperienceRecord().parseRecords(arr).
 */
package com.zenvirix.jiaotadian.shop;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExperienceRecord extends AlertResponse {

    private String changeExperiencePoints;
    private String changeTime;
    private String memo;

    public List<ExperienceRecord> parseRecords(JSONArray arr) {
        List<ExperienceRecord> list = new ArrayList<>();
        // A null or empty array returns an empty list instead of throwing.
        if (arr == null || arr.length() <= 0) {
            return list;
        }
        for (int i = 0; i < arr.length(); i++) {
            JSONObject jsonObject = arr.optJSONObject(i);
            ExperienceRecord record = new ExperienceRecord();
            record.memo = formatText(jsonObject.optString("memo"));
            record.changeExperiencePoints = formatText(jsonObject.optString("change_experience_points"));
            record.changeTime = formatText(jsonObject.optString("change_time"));
            list.add(record);
        }
        return list;
    }

    /**
     * Returns the per-record change amount, not the user's total, which ExperienceList holds.
     */
    public String getExperiencePoints() {
        return changeExperiencePoints;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public String getMemo() {
        return memo;
    }
}

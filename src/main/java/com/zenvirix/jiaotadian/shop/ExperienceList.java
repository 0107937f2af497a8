/*
 * Parses a user's total experience points and the change records under details_list, but only when
 * getCode() returns 100. The records are built by ExperienceRecord.parseRecords. A malformed body
 * sets the code to -1, and parse() returns this in every case.
 */
package com.zenvirix.jiaotadian.shop;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceList extends AlertResponse {
    private String userExperiencePoints;
    private List<ExperienceRecord> records;

    public ExperienceList(String result) {
        super(result);
    }

    public List<ExperienceRecord> getRecords() {
        return records;
    }

    public String getUserExperiencePoints() {
        return userExperiencePoints;
    }

    public ExperienceList parse() {
        // Any other code skips parsing, leaving both fields null.
        if (100 == getCode()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                this.userExperiencePoints = formatText(jsonObject.optString("user_experience_points"));
                records = new ExperienceRecord().parseRecords(jsonObject.optJSONArray("details_list"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.code = -1;
            }
        }
        return this;
    }
}

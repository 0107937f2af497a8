/*
 * Parses a user's level: title, experience points, upgrade value, grade url and a grade list, but
 * only when getCode() returns 100. The text fields pass through formatText, and the grades come
 * from UserGrade.parseList. A malformed body sets the code to -1. Any other code leaves every
 * field null, and parse() returns this in all cases.
 */
package com.zenvirix.jiaotadian.shop;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLevel extends AlertResponse {

    private String levelTitle;
    private String userExperiencePoints;
    private String upgrade;
    private String gradeUrl;
    private List<UserGrade> grades;

    public UserLevel(String result) {
        super(result);
    }

    public List<UserGrade> getGrades() {
        return grades;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public String getUserExperiencePoints() {
        return userExperiencePoints;
    }

    public UserLevel parse() {
        if (100 == getCode()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                this.levelTitle = formatText(jsonObject.optString("level_title"));
                this.userExperiencePoints = formatText(jsonObject.optString("user_experience_points"));
                this.upgrade = formatText(jsonObject.optString("upgrade"));
                this.gradeUrl = formatText(jsonObject.optString("grade_url"));
                this.grades = new UserGrade().parseList(jsonObject.optJSONArray("grade_list"));
            } catch (JSONException e) {
                e.printStackTrace();
                // -1 lets callers see the parse failure through getResultCode after parse()
                // returns.
                this.code = -1;
            }
        }
        return this;
    }

    public int getResultCode() {
        return getCode();
    }
}

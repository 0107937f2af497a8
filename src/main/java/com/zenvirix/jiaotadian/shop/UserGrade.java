/*
 * parseList is an instance method but uses its receiver only as a factory, so any UserGrade, even
 * an empty one, can turn a grade_list array into new items. Points stay as text.
 */
package com.zenvirix.jiaotadian.shop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One level of the user grade ladder (grade_list entry): its title and the experience points it
 * starts at.
 */
public class UserGrade {
    private String levelTitle;
    private String minExperiencePoints;

    /**
     * A null array gives an empty list.
     */
    public List<UserGrade> parseList(JSONArray array) {
        List<UserGrade> grades = new ArrayList<>();
        if (array == null) {
            return grades;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Entries that are not objects are skipped, so [{...}, 5] yields one grade; missing
            // keys give empty strings.
            if (object == null) {
                continue;
            }
            UserGrade grade = new UserGrade();
            grade.levelTitle = object.optString("level_title");
            grade.minExperiencePoints = object.optString("min_experience_points");
            grades.add(grade);
        }
        return grades;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public String getMinExperiencePoints() {
        return minExperiencePoints;
    }
}

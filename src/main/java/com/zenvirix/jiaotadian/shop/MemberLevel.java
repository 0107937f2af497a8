/*
 * Converts a JSON array of membership levels into MemberLevel entries with an id, a title and
 * minimum experience points. Each value is passed through formatText, inherited from
 * AlertResponse.
 */
package com.zenvirix.jiaotadian.shop;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberLevel extends AlertResponse {
    private String levelId;
    private String levelTitle;
    private String minExperiencePoints;

    /**
     * Takes an already parsed array rather than text. Null or empty input gives an empty list,
     * never null.
     */
    public List<MemberLevel> parseList(JSONArray jsonArray) {
        List<MemberLevel> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                MemberLevel iMemberLevel = new MemberLevel();
                iMemberLevel.levelId = formatText(jsonObject.optString("level_id"));
                iMemberLevel.levelTitle = formatText(jsonObject.optString("level_title"));
                iMemberLevel.minExperiencePoints = formatText(jsonObject.optString("min_experience_points"));
                list.add(iMemberLevel);
            }
        }
        return list;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public String getMinExperiencePoints() {
        return minExperiencePoints;
    }
}

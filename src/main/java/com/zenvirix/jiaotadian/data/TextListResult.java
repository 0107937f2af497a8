/*
 * Reads a scene, a title and a list of strings from the result string. getTexts() returns null
 * until parse() has run.
 */
package com.zenvirix.jiaotadian.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextListResult extends BaseResponse2{
    private String scene;
    private String title;
    private List<String> texts;

    public TextListResult(String json) {
        super(json);
    }

    public List<String> getTexts() {
        return texts;
    }

    public String getTitle() {
        return title;
    }

    public void parse() {
        // texts is created before parsing, so it is non-null after parse even when the JSON fails.
        // A missing text_list throws from getJSONArray, which keeps scene and title but adds no
        // texts.
        texts = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            this.scene = object.optString("scene", "");
            this.title = object.optString("title", "");
            JSONArray array = object.getJSONArray("text_list");
            for (int i = 0; i < array.length(); i++) {
                texts.add(array.optString(i, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

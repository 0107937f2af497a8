/*
 * Serves both as the response wrapper for a tag query and as the type of each tag in it.
 * parseTags() reads the self_tags and hot_tags arrays from the result string into two lists of new
 * TagResult items that carry only tag_id and tag_name. It returns this so calls can be chained.
 * Before parseTags() runs, both list getters return null.
 */
package com.zenvirix.jiaotadian.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagResult extends BaseResponse2 {

    private String tagId;
    private String tagName;
    private List<TagResult> selfTags;
    private List<TagResult> hotTags;
    public TagResult(String result) {
        super(result);
    }

    public TagResult() {
    }

    /**
     * Stores the argument as tagId; nothing is parsed.
     */
    public void parse(String id) {
        this.tagId = id;
    }

    public void setTagName(String e) {
        this.tagName = e;
    }

    public List<TagResult> getSelfTags() {
        return selfTags;
    }

    public List<TagResult> getHotTags() {
        return hotTags;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public TagResult parseTags() {
        try {
            JSONObject object = new JSONObject(result);
            JSONArray selfArray = object.optJSONArray("self_tags");
            JSONArray hotArray = object.optJSONArray("hot_tags");
            // Both lists are replaced with new empty lists before reading, so a second call does
            // not add to the tags from the first. If new JSONObject throws first, they keep their
            // old values.
            selfTags = new ArrayList<>();
            hotTags = new ArrayList<>();
            // A missing self_tags array leaves selfArray null, and this loop is then
            // skipped.
            for (int i = 0; selfArray != null && i < selfArray.length(); i++) {
                TagResult tag = new TagResult();
                JSONObject tagJson = selfArray.optJSONObject(i);
                // Keys that are absent become empty strings through optString.
                tag.tagId = tagJson.optString("tag_id");
                tag.tagName = tagJson.optString("tag_name");
                selfTags.add(tag);
            }
            // The same applies to hot_tags, and hotTags is then left empty.
            for (int i = 0; hotArray != null && i < hotArray.length(); i++) {
                TagResult tag = new TagResult();
                JSONObject tagJson = hotArray.optJSONObject(i);
                tag.tagId = tagJson.optString("tag_id");
                tag.tagName = tagJson.optString("tag_name");
                hotTags.add(tag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}

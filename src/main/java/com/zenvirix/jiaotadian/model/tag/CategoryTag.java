/*
 * Represents a selectable tag with id and name, parsed from JSON text and passed between Android
 * components as a Parcelable. parseTags turns a JSON array string into new unselected tags.
 * writeToParcel and the parcel constructor must keep the same field order: selected, then id, then
 * name. TagCreator uses that constructor to rebuild tags.
 */
package com.zenvirix.jiaotadian.model.tag;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryTag implements Parcelable {

    private String tagId; // 标签id
    private String tagName; // 标签名称
    private boolean selected = false;

    /**
     * Takes raw JSON array text; text that is empty or not an array makes the constructor throw,
     * and the catch returns an empty list.
     */
    public ArrayList<CategoryTag> parseTags(String tags) {
        ArrayList<CategoryTag> models = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(tags);
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element stops the loop; tags parsed before it are still returned.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CategoryTag model = new CategoryTag();
                model.setTagId(jsonObject.optString("tag_id"));
                model.setTagName(jsonObject.optString("tag_name"));
                models.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    public CategoryTag() {
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written order is selected as one byte, then tagId, then tagName; the parcel constructor
        // must read in this exact order.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.tagId);
        dest.writeString(this.tagName);
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    protected CategoryTag(Parcel in) {
        // Any nonzero byte reads back as selected; writeToParcel only writes 1 or 0.
        this.selected = in.readByte() != 0;
        this.tagId = in.readString();
        this.tagName = in.readString();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTagId() {
        return tagId;
    }

    public static final Parcelable.Creator<CategoryTag> CREATOR = new TagCreator();

    /**
     * getId and getName return tagId and tagName, the same values as getTagId and getTagName.
     */
    public String getId() {
        return tagId;
    }

    public String getName() {
        return tagName;
    }
}

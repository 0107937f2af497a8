/*
 * Parses a JSON array of tag groups, each a group name with a nested tags array, into
 * CategoryGroup models. It hands each nested array to CategoryTag.parseTags. The class is
 * Parcelable through GroupCreator, but only groupName is written to the parcel. A group rebuilt
 * from a parcel therefore has tags null.
 */
package com.zenvirix.jiaotadian.model.tag;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CategoryGroup extends BaseResponse2 implements Parcelable {

    private String groupName;
    private List<CategoryTag> tags;

    public CategoryGroup(String result) {
        super(result);
    }

    public void setTags(List<CategoryTag> tags) {
        this.tags = tags;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<CategoryTag> getTags() {
        return tags;
    }

    /**
     * Returns a new list; a non-array result or a non-object element ends parsing with the groups
     * parsed so far.
     */
    public ArrayList<CategoryGroup> parseGroups() {
        ArrayList<CategoryGroup> models = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CategoryGroup model = new CategoryGroup();
                model.setGroupName(jsonObject.optString("group_name"));
                // optString returns the nested array's JSON text, which parseTags parses again. A
                // missing tags key gives "", which parseTags turns into an empty list.
                List<CategoryTag> tags = new CategoryTag().parseTags(jsonObject.optString("tags"));
                model.setTags(tags);
                models.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only groupName is written, and the parcel constructor reads only that; adding tags would
     * need matching writes and reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
    }

    public CategoryGroup() {
    }

    protected CategoryGroup(Parcel in) {
        this.groupName = in.readString();
    }

    public static final Parcelable.Creator<CategoryGroup> CREATOR = new GroupCreator();
}

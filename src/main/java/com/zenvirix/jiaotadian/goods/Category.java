/*
 * Turns a JSON array of categories into Category objects that a list UI can mark as selected. The
 * instance built from the response text only acts as the parser. parseList reads that text and
 * fills new items made by the private no-argument constructor, and each item starts unselected.
 */
package com.zenvirix.jiaotadian.goods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class Category extends BaseResponse2 {
    private String categoryId;
    private String categoryName;
    private String coverUrl;

    private boolean selected;

    /**
     * Holds the list most recently returned by parseList; each call replaces it with a fresh one.
     */
    private List<Category> categories;

    public Category(String result) {
        super(result);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Stores the given value as the category id; parseList passes it category_id.
     */
    public void parse(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Missing keys become "" through optString. If the text is not an array, or an element is not
     * an object, the JSONException is printed and the items added before the failure are still
     * returned.
     */
    public List<Category> parseList() {
        categories = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Category item = new Category();
                item.parse(object.optString("category_id"));
                item.setCategoryName(object.optString("category_name"));
                item.setCoverUrl(object.optString("cover_url"));
                item.setSelected(false);
                categories.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categories;
    }

    private Category() {

    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}

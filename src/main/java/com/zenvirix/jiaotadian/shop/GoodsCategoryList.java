/*
 * Parses category responses in two shapes. One is a top-level array of groups, each with
 * categoryListHasData and categoryListNoData sub-lists; the other is a flat array of categories.
 * The one class serves as the response wrapper holding the raw text, as the group type returned by
 * parseCategories, and as a throwaway parser for parseItems and parseList. getCategoryName,
 * getCategoryType and getCategories are aliases over title, categoryId and hasDataItems.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCategoryList extends BaseResponse2 {
    private String categoryName;
    private String categoryType;
    private String filters;
    private String type;
    private String name;
    /**
     * Sub-categories from categoryListNoData; set only on groups built by parseCategories.
     */
    private List<GoodsCategory> noDataItems;
    private String categoryId;
    private String title;
    private String cover;
    private int level = 0;
    /**
     * Sub-categories from categoryListHasData; also returned by getCategories.
     */
    private List<GoodsCategory> hasDataItems;

    /**
     * Package-private flat parser used by CategoryGoodsPage. The array must not be null. Each
     * element must be an object, because optJSONObject returns null otherwise. Missing keys read
     * as empty strings.
     */
    List<GoodsCategory> parseItems(JSONArray jsonArray) {
        List<GoodsCategory> categoryArray = new ArrayList<GoodsCategory>();
        for (int i = 0; i < jsonArray.length(); i++) {
            GoodsCategory category = new GoodsCategory();
            JSONObject object = jsonArray.optJSONObject(i);
            category.setCategoryTitle(object.optString("categoryTitle"));
            category.setCategoryId(object.optString("categoryId"));
            category.setCover(object.optString("cover"));
            categoryArray.add(category);
        }
        return categoryArray;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<GoodsCategory> getHasDataItems() {
        return hasDataItems;
    }

    public List<GoodsCategory> getNoDataItems() {
        return noDataItems;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads result as a JSON array, not an object. Each group is added only after both sub-lists
     * are built, so a JSON failure returns only the groups completed before it. For example, one
     * element with two entries under categoryListHasData and an empty categoryListNoData gives one
     * group with two hasDataItems and no noDataItems.
     */
    public List<GoodsCategoryList> parseCategories() {
        List<GoodsCategoryList> categoryListArray = new ArrayList<GoodsCategoryList>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                GoodsCategoryList group = new GoodsCategoryList();
                JSONObject object = jsonArray.optJSONObject(i);
                group.title = object.optString("categoryTitle");
                group.categoryId = object.optString("categoryId");
                group.cover = object.optString("cover");

                // Both sub-list arrays are expected in every group, since the loops call length on
                // them directly.
                JSONArray hasDataJson = object.optJSONArray("categoryListHasData");
                List<GoodsCategory> hasDataList = new ArrayList<GoodsCategory>();
                for (int j = 0; j < hasDataJson.length(); j++) {
                    JSONObject categoryJson = hasDataJson.optJSONObject(j);
                    GoodsCategory category = new GoodsCategory();
                    category.setCategoryId(categoryJson.optString("categoryId"));
                    category.setCategoryTitle(categoryJson.optString("categoryTitle"));
                    category.setCover(categoryJson.optString("cover"));

                    category.setParentId(categoryJson.optString("parentId"));
                    category.setParentName(categoryJson.optString("parentName"));
                    category.setGoodsCount(categoryJson.optString("goodsCount"));
                    // isNew falls back to 0 when it is absent or not numeric.
                    category.setIsNew(categoryJson.optInt("isNew", 0));
                    hasDataList.add(category);
                }

                group.hasDataItems = hasDataList;

                // Uses the same field mapping as the has-data loop; keep the two loops in step
                // when fields change.
                JSONArray noDataJson = object.optJSONArray("categoryListNoData");
                List<GoodsCategory> noDataList = new ArrayList<GoodsCategory>();
                for (int j = 0; j < noDataJson.length(); j++) {
                    JSONObject categoryJson = noDataJson.optJSONObject(j);
                    GoodsCategory category = new GoodsCategory();
                    category.setCategoryId(categoryJson.optString("categoryId"));
                    category.setCategoryTitle(categoryJson.optString("categoryTitle"));
                    category.setCover(categoryJson.optString("cover"));

                    category.setParentId(categoryJson.optString("parentId"));
                    category.setParentName(categoryJson.optString("parentName"));
                    category.setGoodsCount(categoryJson.optString("goodsCount"));
                    category.setIsNew(categoryJson.optInt("isNew", 0));
                    noDataList.add(category);
                }
                group.noDataItems = noDataList;
                categoryListArray.add(group);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categoryListArray;
    }

    public GoodsCategoryList(String result) {
        super(result);
    }

    public GoodsCategoryList() {
    }

    /**
     * Parses a flat category array (categoryId, categoryTitle, cover); a null array gives an
     * empty list.
     */
    public List<GoodsCategory> parseList(JSONArray array) {
        // Unlike parseItems, a null array is accepted here, but each element must still be an
        // object.
        List<GoodsCategory> categories = new ArrayList<GoodsCategory>();
        if (array == null) {
            return categories;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            GoodsCategory category = new GoodsCategory();
            category.setCategoryId(object.optString("categoryId"));
            category.setCategoryTitle(object.optString("categoryTitle"));
            category.setCover(object.optString("cover"));
            categories.add(category);
        }
        return categories;
    }

    /**
     * Returns only the has-data sub-list; noDataItems must be read separately.
     */
    public List<GoodsCategory> getCategories() {
        return hasDataItems;
    }

    public String getCategoryName() {
        return title;
    }

    public String getCategoryType() {
        return categoryId;
    }

    public String getFilters() {
        return filters;
    }

    public String getType() {
        return type;
    }

    /**
     * Writes title, the field read by getTitle and getCategoryName.
     */
    public void setName(String name) {
        this.title = name;
    }
}

/*
 * Holds one goods category and parses the server's category array into a list of such objects. The
 * same class is both the response wrapper, built from result, and each parsed item, built with the
 * no-argument constructor. checked serves as a UI selection flag. parseCategories reads the
 * inherited code: 100 parses result, 101 gives an empty list, and other codes return what the last
 * code-100 parse stored.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受分类的数据
 */
public class GoodsResponse extends BaseResponse2 {
    private String categoryId;
    private String categoryName;
    private String coverUrl;
    /**
     * Selection state set by callers; it is not part of the parsed data.
     */
    private boolean checked;
    private String parentId;


    /**
     * Holds the last code-100 parse; null until one runs.
     */
    private List<GoodsResponse> categories;

    public GoodsResponse() {
        super();
    }

    public GoodsResponse(String result) {
        super(result);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public List<GoodsResponse> parseCategories() {
        switch (code) {
            case 100:
                // Replaced on every code-100 call, so a list already returned to a caller is not
                // changed.
                categories = new ArrayList<>();
                //解析result内容，将category对象保存到categories中
                JSONArray array;
                try {
                    array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject categoryJson = array.optJSONObject(i);
                        GoodsResponse goodsResponse = new GoodsResponse();
                        goodsResponse.categoryId = categoryJson.optString("categoryId");
                        goodsResponse.categoryName = categoryJson.optString("categoryName");
                        goodsResponse.coverUrl = categoryJson.optString("coverUrl");
                        // parentId is kept but has no getter.
                        goodsResponse.parentId = categoryJson.optString("parentId");
                        categories.add(goodsResponse);
                    }
                    return categories;
                } catch (JSONException e) {
                    // On a malformed result the caller gets a new empty list, while categories
                    // keeps whatever items were added before the failure.
                    return new ArrayList<>();
                }
            case 101:
                return new ArrayList<>();
            default:
                // Null if no code-100 parse has run on this object.
                return categories;
        }
    }

    public String getId() {
        return categoryId;
    }

    /**
     * Parses again on every call instead of returning the stored list.
     */
    public List<GoodsResponse> getList() {
        return parseCategories();
    }

    public String getName() {
        return categoryName;
    }

    public boolean isSelected() {
        return checked;
    }
}

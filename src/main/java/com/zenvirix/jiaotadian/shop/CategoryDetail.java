/*
 * Parses a category page response into the main category's id, name and cover, a list of sibling
 * categories, and a list of goods. parseJson fills the fields of the instance it is called on and
 * returns that same instance, so it chains after construction with the response text. Sibling
 * entries are plain CategoryDetail objects with only the three basic fields set. Goods parsing is
 * handed to GoodsInfo.parseTopGoods.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDetail extends BaseResponse2 {
    private String categoryId;
    private String categoryName;
    private String coverUrl;
    private List<GoodsInfo> goodsList;
    private List<CategoryDetail> categories;

    public CategoryDetail() {

    }

    public CategoryDetail(String result) {
        super(result);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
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

    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }

    public List<CategoryDetail> getCategories() {
        return categories;
    }

    /**
     * Must run before the getters, which otherwise return null. categories and goodsList stay
     * null, not empty, when their arrays are absent or empty.
     */
    public CategoryDetail parseJson() {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject cate = json.optJSONObject("category");
            categoryId = cate.optString("category_id");
            categoryName = cate.optString("category_name");
            coverUrl = cate.optString("cover_url");

            JSONArray others = json.optJSONArray("category_others");
            if (others != null && others.length() != 0) {
                categories = new ArrayList<>();

                for (int i = 0; i < others.length(); i++) {
                    CategoryDetail detail = new CategoryDetail();
                    JSONObject detailJson = others.optJSONObject(i);
                    detail.setCategoryId(detailJson.optString("category_id"));
                    detail.setCategoryName(detailJson.optString("category_name"));
                    detail.setCoverUrl(detailJson.optString("cover_url"));
                    categories.add(detail);
                }
            }

            JSONArray goods = json.optJSONArray("goods_list");
            if (goods != null && goods.length() != 0) {
                // A throwaway GoodsInfo instance is used only to reach its list parser.
                goodsList = new GoodsInfo().parseTopGoods(goods);
            }
        } catch (JSONException e) {
            // On a JSON error the fields set before the failure are kept, and the instance is
            // still returned.
            e.printStackTrace();
        }
        return this;
    }
}

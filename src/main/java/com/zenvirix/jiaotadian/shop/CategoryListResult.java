/*
 * Parses a response object holding a category list under "categorys" and a goods list under
 * "goods_list" into two lists of small inner-class entries. The inner classes are non-static, so
 * each entry is tied to the CategoryListResult that created it. Callers construct with the
 * response text and then call parseJson, which fills both lists on this instance and returns it.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListResult extends BaseResponse2 {
    private List<Category> categories;
    private List<GoodsItem> goodsList;

    public CategoryListResult (String json) {
        super(json);
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<GoodsItem> getGoodsList() {
        return goodsList;
    }

    /**
     * Both keys are read with getJSONArray. A missing "categorys" aborts before either list is
     * built, leaving both null. A missing "goods_list" leaves categories filled but goodsList
     * null. Errors are printed, not thrown.
     */
    public CategoryListResult parseJson() {
        try {
            JSONObject json = new JSONObject(result);
            JSONArray cats = json.getJSONArray("categorys");
            categories = new ArrayList<>();
            for (int i = 0; i < cats.length(); i++) {
                JSONObject categoryJson = cats.getJSONObject(i);
                Category category = new Category();
                category.setId(categoryJson.optString("category_id", ""));
                category.setName(categoryJson.optString("category_name", ""));
                category.setCoverUrl(categoryJson.optString("cover_url", ""));
                categories.add(category);
            }

            JSONArray goods = json.getJSONArray("goods_list");
            goodsList = new ArrayList<>();
            for (int i = 0; i < goods.length(); i++) {
                JSONObject goodsJson = goods.getJSONObject(i);
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.setId(goodsJson.optString("goods_id", ""));
                // An entry without goods_img gets an empty image.
                goodsItem.setImage(goodsJson.optString("goods_img", ""));
                goodsList.add(goodsItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Category entry with id, name and cover; any missing JSON key is stored as an empty string.
     */
    public class Category {
        private String id;
        private String coverUrl;
        private String name;

        public String getId() {
            return id;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Goods entry holding only an id and an image URL.
     */
    public class GoodsItem {
        private String id;
        private String image;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }


}

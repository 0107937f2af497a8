/*
 * Parses a JSON array of category groups, each pairing a category (selection flag, id, name,
 * cover) with one featured goods entry. parseList reads the inherited response text and builds a
 * new CategoryGroup per element. It fills a GoodsInfo through its setters, including a list of
 * image URLs. The private no-argument constructor is used only for these entries, so outside
 * callers must construct with response text.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryGroup extends BaseResponse2 {
    private int selected;
    private String categoryId;
    private String categoryName;
    private String coverUrl;
    private GoodsInfo goods;

    private CategoryGroup() {

    }

    public CategoryGroup(String result) {
        super(result);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public GoodsInfo getGoods() {
        return goods;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Each element and its goods object are read with getJSONObject, so a non-object element or a
     * group without "goods" throws JSONException. That ends the loop, and the groups parsed before
     * it are returned. Missing scalar keys fall back to 0 or "" instead.
     */
    public List<CategoryGroup> parseList() {
        List<CategoryGroup> list = new ArrayList<CategoryGroup>();
        try {
            JSONArray arr = new JSONArray(result);
            for (int i = 0; i < arr.length(); i++) {
                CategoryGroup group = new CategoryGroup();
                JSONObject groupJson = arr.getJSONObject(i);
                // selected is 0 when the key is absent or cannot be read as a number.
                group.setSelected(groupJson.optInt("selected", 0));
                group.setCategoryId(groupJson.optString("category_id", ""));
                group.setCategoryName(groupJson.optString("category_name", ""));
                group.setCoverUrl(groupJson.optString("cover_url", ""));

                JSONObject goodsJson = groupJson.getJSONObject("goods");
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.setGoodsId(goodsJson.optString("goods_id", ""));
                goodsInfo.setGoodsName(goodsJson.optString("goods_name", ""));
                goodsInfo.setCover(goodsJson.optString("goods_img", ""));
                goodsInfo.setSellPrice(goodsJson.optString("sale_price", ""));
                goodsInfo.setSalePriceView(goodsJson.optString("sale_price_view", ""));
                goodsInfo.setBasePrice(goodsJson.optString("base_price", ""));
                goodsInfo.setBasePriceView(goodsJson.optString("base_price_view", ""));
                JSONArray imageArray = goodsJson.optJSONArray("image_list");
                // A fresh list is set even when image_list is missing or empty, so each goods
                // entry gets a non-null, possibly empty, image list.
                ArrayList<String> imageList = new ArrayList<String>();
                if (imageArray != null && imageArray.length() != 0) {
                    for (int k = 0; k < imageArray.length(); k++) {
                        imageList.add(imageArray.optString(k));
                    }
                }
                goodsInfo.setImageList(imageList);
                group.setGoods(goodsInfo);
                list.add(group);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setGoods(GoodsInfo goods) {
        this.goods = goods;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}

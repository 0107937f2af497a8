/*
 * Keeps the response text from BaseResponse2, and parseData reads the total count, the goods list
 * and the category list from it. parseData returns this, so construction and parsing can be
 * chained. Before parseData runs, the getters return null and 0.
 */
package com.zenvirix.jiaotadian.model.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.shop.GoodsCategory;
import com.zenvirix.jiaotadian.shop.GoodsCategoryList;
import com.zenvirix.jiaotadian.shop.GoodsInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checked goods with their categories (Goods/GetGoodCheckCategoryAndGoods): result {data_count,
 * data_list, category_list}.
 */
public class GoodsListResult extends BaseResponse2 {
    private List<GoodsCategory> categoryList;
    private List<GoodsInfo> goodsList;
    private int totalCount;

    public GoodsListResult(String result) {
        super(result);
    }

    public GoodsListResult parseData() {
        try {
            // If result is not a JSON object, the exception is logged and every field stays unset.
            JSONObject object = new JSONObject(result);
            // optInt gives 0 when data_count is absent, and a missing array is passed on as null
            // to the list parsers.
            totalCount = object.optInt("data_count");
            goodsList = new GoodsInfo().parseGoodsFromList(object.optJSONArray("data_list"));
            categoryList = new GoodsCategoryList().parseList(object.optJSONArray("category_list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public List<GoodsCategory> getCategoryList() {
        return categoryList;
    }

    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}

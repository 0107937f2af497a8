/*
 * Parses a page holding a total count, a flat category list and a goods list, handing the two
 * lists to GoodsCategoryList.parseItems and GoodsInfo.parseSearchResult.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryGoodsPage extends BaseResponse2 {

    private int dataCount;
    private List<GoodsCategory> categories;
    private List<GoodsInfo> goods;

    public CategoryGoodsPage(String result) {
        super(result);
    }

    public List<GoodsCategory> getCategories() {
        return categories;
    }

    public int getDataCount() {
        return dataCount;
    }

    public List<GoodsInfo> getGoods() {
        return goods;
    }

    /**
     * A missing dataCount gives 0. categoryList must be present, because parseItems loops over the
     * array without a null check. A JSON failure sets code to -1 and returns this with the fields
     * read up to that point.
     */
    public CategoryGoodsPage parseResponse() {
        try {
            JSONObject object = new JSONObject(result);
            dataCount = object.optInt("dataCount", 0);
            categories = new GoodsCategoryList().parseItems(object.optJSONArray("categoryList"));
            goods = new GoodsInfo().parseSearchResult(object.optJSONArray("goodsList"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.code = -1;
        }
        return this;
    }

    public List<GoodsInfo> getGoodsList() {
        return goods;
    }

    /**
     * Alias of parseResponse; getGoodsList likewise returns the same list as getGoods.
     */
    public CategoryGoodsPage parseData() {
        return parseResponse();
    }
}

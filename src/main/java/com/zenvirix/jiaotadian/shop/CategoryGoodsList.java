/*
 * Parses a response that holds both a category list and a goods list in one JSON object. parse()
 * fills both lists and returns this. On malformed JSON it sets the code to -1, so callers tell
 * failure from success by the code. getCategoryList, getGoodsList and parseData are aliases for
 * getCategories, getGoods and parse.
 */
package com.zenvirix.jiaotadian.shop;

import java.util.ArrayList;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryGoodsList extends BaseResponse2 {

    private List<GoodsCategory> categories;
    private List<GoodsInfo> goods;

    public CategoryGoodsList(String result) {
        super(result);
    }

    public List<GoodsInfo> getGoods() {
        return goods;
    }

    public List<GoodsCategory> getCategories() {
        return categories;
    }

    public CategoryGoodsList parse() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Parsing is delegated to GoodsCategoryList and GoodsInfo, each given whatever
            // optJSONArray returns for its key.
            categories = new GoodsCategoryList().parseList(jsonObject.optJSONArray("categoryList"));
            goods = new GoodsInfo().parseGoodsFromList(jsonObject.optJSONArray("goodsList"));
        } catch (JSONException e) {
            e.printStackTrace();
            // -1 marks a parse failure; whichever list was not reached stays null.
            this.code = -1;
        }
        return this;

    }

    public List<GoodsCategory> getCategoryList() {
        return categories;
    }

    public List<GoodsInfo> getGoodsList() {
        return goods;
    }

    public CategoryGoodsList parseData() {
        return parse();
    }
}

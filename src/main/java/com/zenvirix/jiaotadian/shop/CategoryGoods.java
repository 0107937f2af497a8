/*
 * Parses a category page into one category header and a list of goods, using the same class both
 * as the response holder and as each goods item. parseCategoryGoods reads the raw text kept by the
 * base class and builds a GoodsCategory from the category object. It then fills goodsList with
 * items made through the no-argument constructor, and those items carry only the goods fields.
 * Callers read getCategory and getGoodsList on the returned holder, and the display getters on
 * each item.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryGoods extends BaseResponse2 {

    /**
     * Set only on the holder by parseCategoryGoods; null on item instances and before parsing.
     */
    private GoodsCategory category;
    /**
     * Items built from goods_list. This stays null if the category object is missing, because the
     * exception is thrown before the list is created.
     */
    private List<CategoryGoods> goodsList;
    private String topNum;
    private String saleNumView;
    private String goodsId;
    private String goodsName;
    private String goodsImg;
    private String salePrice;
    private String salePriceView;
    private String basePrice;
    private String basePriceView;

    public CategoryGoods(String result) {
        super(result);
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public void setBasePriceView(String basePriceView) {
        this.basePriceView = basePriceView;
    }

    public GoodsCategory getCategory() {
        return category;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setSaleNumView(String saleNumView) {
        this.saleNumView = saleNumView;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalePriceView(String salePriceView) {
        this.salePriceView = salePriceView;
    }

    public void setTopNum(String topNum) {
        this.topNum = topNum;
    }

    public String getSalePriceView() {
        return salePriceView;
    }

    public String getTopNum() {
        return topNum;
    }

    /**
     * Returns this for chaining. A JSON failure is only printed and code is left as it was, so the
     * code alone does not show that parsing stopped.
     */
    public CategoryGoods parseCategoryGoods() {
        try {
            JSONObject object = new JSONObject(result);

            // getJSONObject throws when category is absent or not an object, which skips
            // everything after it. Missing fields inside it become empty strings.
            JSONObject category1Obj = object.getJSONObject("category");
            category = new GoodsCategory();
            category.setCategoryId(category1Obj.optString("category_id", ""));
            category.setCategoryTitle(category1Obj.optString("category_name", ""));
            category.setCover(category1Obj.optString("cover_url", ""));

            goodsList = new ArrayList<>();
            // Unlike category, the list exists before this lookup, so a missing goods_list leaves
            // an empty list rather than null. For example, three array entries give three items in
            // array order.
            JSONArray jsonArray = object.getJSONArray("goods_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                CategoryGoods goods = new CategoryGoods();
                JSONObject item = jsonArray.getJSONObject(i);
                goods.setTopNum(item.optString("top_num", ""));
                goods.setSaleNumView(item.optString("sale_num_view", ""));
                goods.setGoodsId(item.optString("goods_id", ""));
                goods.setGoodsName(item.optString("goods_name", ""));
                goods.setGoodsImg(item.optString("goods_img", ""));
                goods.setSalePrice(item.optString("sale_price", ""));
                goods.setSalePriceView(item.optString("sale_price_view", ""));
                goods.setBasePrice(item.optString("base_price", ""));
                goods.setBasePriceView(item.optString("base_price_view", ""));
                goodsList.add(goods);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Used for list items, which have no raw response of their own to parse.
     */
    public CategoryGoods() {
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<CategoryGoods> getGoodsList() {
        return goodsList;
    }
}

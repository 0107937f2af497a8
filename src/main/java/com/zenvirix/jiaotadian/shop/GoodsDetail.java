/*
 * Parses one goods detail response into basic fields and three lists: cover images as GoodsCover,
 * SKUs as GoodsItem, and detail content items as GoodsDetailItem. parse() reads the inherited
 * result string as a JSON object. It builds each list fully in a local variable and only then
 * installs it through its setter. A JSONException is printed and stops parsing, lists not yet
 * reached keep their previous values, and this is returned either way.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.bean.GoodsCover;
import com.zenvirix.jiaotadian.bean.GoodsDetailItem;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetail extends BaseResponse2 {
    private String goodsId;
    private String goodsName;
    private String categoryId;
    private String lowBuyNum;
    private List<GoodsCover> coverList;
    private ArrayList<GoodsDetailItem> detailList;
    private ArrayList<GoodsItem> skuList;

    public void setCoverList(List<GoodsCover> coverList) {
        this.coverList = coverList;
    }

    public void setSkuList(ArrayList<GoodsItem> skuList) {
        this.skuList = skuList;
    }

    public GoodsDetail(String result) {
        super(result);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<GoodsCover> getCoverList() {
        return coverList;
    }

    public ArrayList<GoodsDetailItem> getDetailList() {
        return detailList;
    }

    public ArrayList<GoodsItem> getSkuList() {
        return skuList;
    }

    public String getLowBuyNum() {
        return lowBuyNum;
    }

    /**
     * Covers, SKUs and details are parsed in that order. cover_list, sku_list and detail_list are
     * each read with optJSONArray and then looped over, so the response is expected to contain all
     * three.
     */
    public GoodsDetail parse() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            this.goodsId = jsonObject.optString("goods_id");

            this.goodsName = jsonObject.optString("goods_name");
            this.categoryId = jsonObject.optString("category_id");
            // The minimum purchase quantity is kept as the string sent, with no numeric conversion
            // here.
            this.lowBuyNum = jsonObject.optString("low_buy_num");
            List<GoodsCover> covers = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("cover_list");
            // Covers keep sort_index and is_main as strings, in array order; nothing here sorts
            // them or picks the main one.
            for (int i = 0; i < jsonArray.length(); i++) {
                GoodsCover cover = new GoodsCover();
                JSONObject coverJson = jsonArray.optJSONObject(i);
                cover.setBigUrl(coverJson.optString("big_url"));
                cover.setSourceUrl(coverJson.optString("source_url"));
                cover.setGoodsPhotoId(coverJson.optString("goods_photo_id"));
                cover.setThumbUrl(coverJson.optString("thumb_url"));
                cover.setSortIndex(coverJson.optString("sort_index"));
                cover.setIsMain(coverJson.optString("is_main"));
                covers.add(cover);
            }
            setCoverList(covers);
            ArrayList<GoodsItem> skus = new ArrayList<>();
            JSONArray skuArray = jsonObject.optJSONArray("sku_list");
            for (int i = 0; i < skuArray.length(); i++) {
                GoodsItem goodsItem = new GoodsItem();
                JSONObject skuJson = skuArray.optJSONObject(i);
                goodsItem.setSkuId(skuJson.optString("sku_id"));
                // Only the first specification value name is read for each SKU.
                goodsItem.setFirstSpecValueName(skuJson.optString("first_specification_value_name"));
                goodsItem.setSellPrice(skuJson.optString("sell_price"));
                goodsItem.setStock(skuJson.optString("stock"));
                goodsItem.setCover(skuJson.optString("cover"));
                skus.add(goodsItem);
            }
            setSkuList(skus);
            ArrayList<GoodsDetailItem> details = new ArrayList<>();
            JSONArray detailArray = jsonObject.optJSONArray("detail_list");
            // Detail items keep their type, value and sort_index as given; nothing here orders
            // them.
            for (int i = 0; i < detailArray.length(); i++) {
                GoodsDetailItem item = new GoodsDetailItem();
                JSONObject detailJson = detailArray.optJSONObject(i);
                item.setItemId(detailJson.optString("item_id"));
                item.setItemType(detailJson.optString("item_type"));
                item.setSortIndex(detailJson.optString("sort_index"));
                item.setItemValue(detailJson.optString("item_value"));
                details.add(item);
            }
            setDetailList(details);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setDetailList(ArrayList<GoodsDetailItem> detailList) {
        this.detailList = detailList;
    }
}

/*
 * Parses a goods search result string into up to four lists: goods, self goods, business
 * commodities and businesses. parseGoods() fills only the goods list. parseAll(), and parse(),
 * which delegates to it, fill all four, handing each array to its item type's parser. A list that
 * no parse call has filled is returned as null by its getter.
 */
package com.zenvirix.jiaotadian.data;

import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.model.user.BusinessListResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListResponse extends BaseResponse2 {
    private List<GoodsInfo> goods;
    private List<BusinessListResponse.Business> businesses;
    private List<CommodityDetail> commodities;

    private List<GoodsInfo> selfGoods;

    public GoodsListResponse(String jsonText) {
        super(jsonText);
    }

    public List<GoodsInfo> getGoods() {
        return goods;
    }

    public List<BusinessListResponse.Business> getBusinesses() {
        return businesses;
    }

    public List<CommodityDetail> getCommodities() {
        return commodities;
    }

    public List<GoodsInfo> getSelfGoods() {
        return selfGoods;
    }

    public GoodsListResponse parseGoods() {
        try {
            JSONObject object = new JSONObject(result);
            // A missing or non-array goodsList makes optJSONArray pass null to parseSearchGoods.
            JSONArray gArray = object.optJSONArray("goodsList");
            goods = new GoodsInfo().parseSearchGoods(gArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GoodsListResponse parseAll() {
        try {
            // An empty result, as BaseResponse2 stores for a blank or malformed envelope, throws
            // here and is caught, so on a fresh object every list stays null.
            JSONObject object = new JSONObject(result);
            JSONArray gArray = object.optJSONArray("goodsList");
            JSONArray sArray = object.optJSONArray("selfGoodsList");
            JSONArray cArray = object.optJSONArray("businessCommodityList");
            JSONArray bArray = object.optJSONArray("businessList");
            // The lists are assigned one after another, so if one of these parsers throws, the
            // lists after it keep their previous values.
            goods = new GoodsInfo().parseSearchGoods(gArray);
            selfGoods = new GoodsInfo().parseSearchGoodsList(sArray);
            commodities = new CommodityDetail().parseArray(cArray);
            businesses = new BusinessListResponse().parseBusinesses(bArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Returns the same list as getGoods().
     */
    public List<GoodsInfo> getGoodsList() {
        return goods;
    }

    public GoodsListResponse parse() {
        return parseAll();
    }
}

/*
 * Parses an order's goods list into OrderGoods objects. Each JSON element carries goods fields
 * plus a nested sku_list, which becomes a list of StockRecord entries holding sku id, sku name and
 * sku_num. The instance built from response text only parses; the results are new OrderGoods made
 * with the public no-argument constructor. These objects travel between components as Parcelables,
 * and OrderGoodsCreator rebuilds them.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class OrderGoods extends BaseResponse2 implements Parcelable {
    private String goodsName;
    private String goodsId;
    private String goodsImg;
    private String goodsType;

    private List<StockRecord> skus;

    public OrderGoods() {
    }

    public void setSkus(List<StockRecord> skus) {
        this.skus = skus;
    }

    public void parse(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public List<StockRecord> getSkus() {
        return skus;
    }

    /**
     * Each element's sku_list is read with getJSONArray, so an element that lacks it throws. That
     * element is dropped, later elements are skipped, and the goods parsed before it are returned.
     * An empty sku_list gives the goods an empty, non-null skus list.
     */
    public List<OrderGoods> parseList() {
        List<OrderGoods> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                OrderGoods item = new OrderGoods();
                JSONObject object = array.getJSONObject(i);
                item.parse(object.optString("goods_id", ""));
                item.setGoodsName(object.optString("goods_name", ""));
                item.setGoodsImg(object.optString("goods_img", ""));
                item.setGoodsType(object.optString("goods_type", ""));
                JSONArray skuArray = object.getJSONArray("sku_list");
                List<StockRecord> skus = new ArrayList<>();
                for (int j = 0; j < skuArray.length(); j++) {
                    JSONObject sku = skuArray.getJSONObject(j);
                    StockRecord skuItem = new StockRecord();
                    skuItem.setSkuId(sku.optString("sku_id", ""));
                    skuItem.setSkuName(sku.optString("sku_name", ""));
                    skuItem.setSkuNum(sku.optString("sku_num", ""));
                    skus.add(skuItem);
                }
                item.setSkus(skus);
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsImg);
        dest.writeString(this.goodsType);
        dest.writeTypedList(this.skus);
    }

    public OrderGoods(String result) {
        super(result);
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Reads goodsName first to mirror writeToParcel; swapping the first two reads would exchange
     * the id and the name.
     */
    protected OrderGoods(Parcel in) {
        this.goodsName = in.readString();
        this.goodsId = in.readString();
        this.goodsImg = in.readString();
        this.goodsType = in.readString();
        this.skus = in.createTypedArrayList(StockRecord.CREATOR);
    }

    public static final Creator<OrderGoods> CREATOR = new OrderGoodsCreator();
}

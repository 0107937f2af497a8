/*
 * Models a goods row in two shapes. One is a listing entry with goods id, name, type, stocks,
 * image and sku id, parsed from a JSON array or from a paged object. The other is a spec row whose
 * name, price, stock and cover are exposed under several alias accessors. parseList returns new
 * items from an array response, while parsePage fills this object with data_count, name, price and
 * the data_list items. The whole object, including nested items and count, round-trips through a
 * Parcel via GoodsItemCreator.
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

public class GoodsItem extends BaseResponse2 implements Parcelable {
    // A spec row of the publish form: its name, price, stock and image are the sku_list entry's
    // first_specification_value_name, sell_price, stock and cover.
    private String name;
    private String price;
    private String id;
    private String remark;
    private String goodsId;
    private String goodsName;
    private String goodsType;
    private String plantStocks;
    private String storeStocks;
    private String goodsImg;
    private String skuId;
    private String stock;
    private String cover;

    /**
     * Child rows set by parsePage or setItems; null until one of them runs.
     */
    private List<GoodsItem> items;

    /**
     * Total read from data_count in parsePage; 0 when that key is absent.
     */
    private int count;

    public GoodsItem() {

    }

    public void setItems(List<GoodsItem> items) {
        this.items = items;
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

    public String getGoodsId() {
        return goodsId;
    }

    public void setPlantStocks(String plantStocks) {
        this.plantStocks = plantStocks;
    }

    public String getGoodsName() {
        return goodsName;
    }


    public void setStoreStocks(String storeStocks) {
        this.storeStocks = storeStocks;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getPlantStocks() {
        return plantStocks;
    }

    public String getStoreStocks() {
        return storeStocks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsType);
        dest.writeString(this.plantStocks);
        dest.writeString(this.storeStocks);
        dest.writeString(this.goodsImg);
        dest.writeString(this.skuId);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.stock);
        dest.writeString(this.cover);
        dest.writeString(this.id);
        dest.writeString(this.remark);
        // writeTypedList calls writeToParcel on each child, so children carry their own items and
        // count. A null list is written as a marker and reads back as null.
        dest.writeTypedList(this.items);
        dest.writeInt(this.count);
    }

    public List<GoodsItem> getItems() {
        return items;
    }

    /**
     * Builds fresh GoodsItem objects from a JSON array response and leaves this object's own
     * fields untouched. The spec fields (name, price, stock, cover) stay null on each item. On a
     * JSONException the rows parsed so far are returned.
     */
    public List<GoodsItem> parseList() {
        List<GoodsItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                GoodsItem item = new GoodsItem();
                item.parse(object.optString("goods_id", ""));
                item.setGoodsName(object.optString("goods_name", ""));
                item.setGoodsType(object.optString("goods_type", ""));
                item.setPlantStocks(object.optString("plant_stocks", ""));
                item.setStoreStocks(object.optString("store_stocks", ""));
                item.setGoodsImg(object.optString("goods_img", ""));
                item.setSkuId(object.optString("sku_id", ""));
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Reads a page object into this instance and returns it. count, name and price are assigned
     * before data_list is fetched. So if data_list is missing, the JSONException leaves those
     * three set while items keeps its previous value.
     */
    public GoodsItem parsePage() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            count = jsonObject.optInt("data_count", 0);
            name = jsonObject.optString("name");
            price = jsonObject.optString("price");
            List<GoodsItem> items = new ArrayList<>();
            JSONArray array = jsonObject.getJSONArray("data_list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                GoodsItem item = new GoodsItem();
                item.parse(object.optString("goods_id", ""));
                item.setGoodsName(object.optString("goods_name", ""));
                item.setGoodsType(object.optString("goods_type", ""));
                item.setPlantStocks(object.optString("plant_stocks", ""));
                item.setStoreStocks(object.optString("store_stocks", ""));
                item.setGoodsImg(object.optString("goods_img", ""));
                item.setSkuId(object.optString("sku_id", ""));
                items.add(item);
            }
            setItems(items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public int getCount() {
        return count;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setFirstSpecValueName(String firstSpecValueName) {
        this.name = firstSpecValueName;
    }

    public void setSellPrice(String sellPrice) {
        this.price = sellPrice;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Reads in exactly the order writeToParcel writes; nested items are rebuilt through CREATOR.
     */
    protected GoodsItem(Parcel in) {
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.goodsType = in.readString();
        this.plantStocks = in.readString();
        this.storeStocks = in.readString();
        this.goodsImg = in.readString();
        this.skuId = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.stock = in.readString();
        this.cover = in.readString();
        this.id = in.readString();
        this.remark = in.readString();
        this.items = in.createTypedArrayList(CREATOR);
        this.count = in.readInt();
    }

    public static final Creator<GoodsItem> CREATOR = new GoodsItemCreator();

    public GoodsItem(String result) {
        super(result);
    }

    public String getCover() {
        return cover;
    }

    /**
     * Returns price, the same field that getPrice reads and setSellPrice and setFirstInput write.
     */
    public String getFirstInput() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns stock, the field shared with getStock, setStock and setSecondInput.
     */
    public String getSecondInput() {
        return stock;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSpecName() {
        return name;
    }

    public String getStock() {
        return stock;
    }

    /**
     * getName, getSpecName and getTitle all return the same name field.
     */
    public String getTitle() {
        return name;
    }

    public void setFirstInput(String firstInput) {
        this.price = firstInput;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes cover, the field that both getCover and getImage read.
     */
    public void setImage(String image) {
        this.cover = image;
    }

    public String getImage() {
        return cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSecondInput(String secondInput) {
        this.stock = secondInput;
    }
}

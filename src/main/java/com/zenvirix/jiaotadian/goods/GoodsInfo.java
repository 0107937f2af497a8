/*
 * Parses one goods detail response into its basic fields plus two SKU views, and carries the
 * result between Android components as a Parcelable. parse() first reads every sku_list entry into
 * skus. It then builds one Sku holder per specification_list entry, whose own list holds the
 * entries of skus that share its second value id. In parse() the holders point to the same Sku
 * objects as skus; they are not copies. GoodsInfoCreator rebuilds instances through the protected
 * Parcel constructor, which reads fields in the order writeToParcel writes them.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class GoodsInfo extends BaseResponse2 implements Parcelable {
    private String goodsId;
    private String goodsName;
    private String goodsImg;
    private int goodsType;

    /**
     * Each holder here carries only a specification value id and name, plus the matching subset of
     * skus.
     */
    private ArrayList<Sku> specifications;
    private ArrayList<Sku> skus;

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Sets goodsId; parse() passes it goods_id.
     */
    public void parse(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public ArrayList<Sku> getSkus() {
        return skus;
    }

    public ArrayList<Sku> getSpecifications() {
        return specifications;
    }

    /**
     * Fills this object from the response text and returns it for chaining, even when parsing
     * fails. Scalars fall back to "" and 0. Both arrays are read with getJSONArray before either
     * loop runs, so if either key is missing the JSONException leaves skus and specifications
     * empty but non-null. If the text is not an object at all, both lists stay null.
     */
    public GoodsInfo parse() {
        try {
            JSONObject object = new JSONObject(result);
            parse(object.optString("goods_id", ""));
            setGoodsName(object.optString("goods_name", ""));
            setGoodsImg(object.optString("goods_img", ""));
            setGoodsType(object.optInt("goods_type", 0));
            specifications = new ArrayList<>();
            skus = new ArrayList<>();
            JSONArray array = object.getJSONArray("specification_list");
            JSONArray skuArray = object.getJSONArray("sku_list");
            // SKUs are read before specifications because the grouping below scans the complete
            // skus list.
            for (int i = 0; i < skuArray.length(); i++) {
                JSONObject sku = skuArray.getJSONObject(i);
                Sku item = new Sku();
                item.setSkuId(sku.optString("sku_id", ""));
                item.parse(sku.optString("first_value_id", ""));
                item.setFirstValueName(sku.optString("first_value_name", ""));
                item.setSecondValueId(sku.optString("second_value_id", ""));
                item.setSecondValueName(sku.optString("second_value_name", ""));
                item.setPlantStocks(sku.optString("plant_stocks", ""));
                item.setStoreStocks(sku.optString("store_stocks", ""));
                skus.add(item);
            }
            for (int i = 0; i < array.length(); i++) {
                Sku item = new Sku();
                JSONObject specValueJson = array.getJSONObject(i);
                item.setSpecificationValueId(specValueJson.optString("specification_value_id", ""));
                item.setSpecificationValueName(specValueJson.optString("specification_value_name", ""));
                // group the skus whose second value matches this specification value
                ArrayList<Sku> tempSkus = new ArrayList<>();
                for (int j = 0; j < skus.size(); j++) {
                    // secondValueId came from optString with a "" default, so equals never meets
                    // null. For example, skus with second ids s1, s2, s1 give spec s1 two rows and
                    // spec s2 one row. A spec id that matches no row gets an empty list.
                    if (skus.get(j).getSecondValueId().equals(item.getSpecificationValueId()))
                        tempSkus.add(skus.get(j));
                }
                item.setSkus(tempSkus);
                specifications.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImg);
        dest.writeInt(this.goodsType);
        dest.writeTypedList(this.specifications);
        dest.writeTypedList(this.skus);
    }

    protected GoodsInfo(Parcel in) {
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.goodsImg = in.readString();
        this.goodsType = in.readInt();
        this.specifications = in.createTypedArrayList(Sku.CREATOR);
        this.skus = in.createTypedArrayList(Sku.CREATOR);
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public static final Creator<GoodsInfo> CREATOR = new GoodsInfoCreator();

    public GoodsInfo(String result) {
        super(result);
    }
}

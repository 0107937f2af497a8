/*
 * Plays two roles in goods detail data. As a SKU row it carries its id, first and second value ids
 * and names, and plant and store stock strings. As a specification holder it carries a
 * specification value id and name plus the list of SKU rows grouped under it. GoodsInfo.parse
 * fills both kinds through the setters. The Parcelable support recurses into the nested skus, so a
 * holder travels together with its rows.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class Sku extends BaseResponse2 implements Parcelable {
    private String unitList;
    private String specificationValueId;
    private String specificationValueName;

    private String skuId;
    private String firstValueId;
    private String firstValueName;
    private String secondValueId;
    private String secondValueName;
    private String plantStocks;
    private String storeStocks;
    private String extra;

    /**
     * Set only on specification holders by GoodsInfo.parse; plain SKU rows leave it null.
     */
    private ArrayList<Sku> skus;

    public Sku() {

    }

    public String getStoreStocks() {
        return storeStocks;
    }

    public void setSkus(ArrayList<Sku> skus) {
        this.skus = skus;
    }

    /**
     * Stores the first value id; GoodsInfo.parse passes it first_value_id.
     */
    public void parse(String firstValueId) {
        this.firstValueId = firstValueId;
    }

    public void setFirstValueName(String firstValueName) {
        this.firstValueName = firstValueName;
    }

    public ArrayList<Sku> getSkus() {
        return skus;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFirstValueId() {
        return firstValueId;
    }

    public void setPlantStocks(String plantStocks) {
        this.plantStocks = plantStocks;
    }

    public String getFirstValueName() {
        return firstValueName;
    }

    public void setSecondValueId(String secondValueId) {
        this.secondValueId = secondValueId;
    }

    public String getExtra() {
        return extra;
    }

    public void setSecondValueName(String secondValueName) {
        this.secondValueName = secondValueName;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSpecificationValueId(String specificationValueId) {
        this.specificationValueId = specificationValueId;
    }

    public void setStoreStocks(String storeStocks) {
        this.storeStocks = storeStocks;
    }

    public void setSpecificationValueName(String specificationValueName) {
        this.specificationValueName = specificationValueName;
    }

    public String getPlantStocks() {
        return plantStocks;
    }

    public String getSecondValueId() {
        return secondValueId;
    }

    public String getSecondValueName() {
        return secondValueName;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSpecificationValueId() {
        return specificationValueId;
    }

    public String getSpecificationValueName() {
        return specificationValueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specificationValueId);
        dest.writeString(this.specificationValueName);
        dest.writeString(this.skuId);
        dest.writeString(this.firstValueId);
        dest.writeString(this.firstValueName);
        dest.writeString(this.secondValueId);
        dest.writeString(this.secondValueName);
        dest.writeString(this.plantStocks);
        dest.writeString(this.storeStocks);
        dest.writeString(this.extra);
        dest.writeTypedList(this.skus);
    }

    protected Sku(Parcel in) {
        this.specificationValueId = in.readString();
        this.specificationValueName = in.readString();
        this.skuId = in.readString();
        this.firstValueId = in.readString();
        this.firstValueName = in.readString();
        this.secondValueId = in.readString();
        this.secondValueName = in.readString();
        this.plantStocks = in.readString();
        this.storeStocks = in.readString();
        this.extra = in.readString();
        // Uses Sku's own CREATOR for the nested rows, so a holder and its rows are rebuilt
        // recursively.
        this.skus = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<Sku> CREATOR = new SkuCreator();

    /**
     * A specification holder (the group of its SKUs) is a heading named by its value; a SKU has none.
     */
    public String getCategoryName() {
        return specificationValueName;
    }

    /**
     * Returns firstValueName. Holders built by GoodsInfo.parse leave it null.
     */
    public String getName() {
        return firstValueName;
    }

    /**
     * Same field as getPlantStocks; getStoreStock likewise returns the same field as
     * getStoreStocks.
     */
    public String getPlantStock() {
        return plantStocks;
    }

    public String getStoreStock() {
        return storeStocks;
    }

    public String getUnitList() {
        return unitList;
    }
}

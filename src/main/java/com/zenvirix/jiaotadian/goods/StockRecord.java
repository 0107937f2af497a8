/*
 * Carries one sku row of a stock operation between Android components as a Parcelable. Seven
 * fields sit behind many getter and setter aliases, so screens that use different names all read
 * and write the same values. The Parcel constructor and writeToParcel must keep the same field
 * order and types, or every field after a mismatch is read wrong.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sku line of a plant operation log (sku_list entry). The warehouse screens read the same
 * values under several names: the record id (data_id), the total (sku_num), the handled count
 * (handle_count) and the status.
 */
public class StockRecord implements Parcelable {
    private String dataId;
    private String skuId;
    private String skuName;
    private String skuNum;
    private int status;
    private String handleCount;
    private String factoryId;

    public StockRecord() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with status as the only
     * int; a new field has to go at the same position in both methods.
     */
    protected StockRecord(Parcel in) {
        this.dataId = in.readString();
        this.skuId = in.readString();
        this.skuName = in.readString();
        this.skuNum = in.readString();
        this.status = in.readInt();
        this.handleCount = in.readString();
        this.factoryId = in.readString();
    }

    /**
     * The Android framework looks this field up by this exact name and type when it rebuilds a
     * StockRecord from a Parcel.
     */
    public static final Creator<StockRecord> CREATOR = new OrderSkuCreator();

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getId() {
        return dataId;
    }

    public String getRecordId() {
        return dataId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSpecName() {
        return skuName;
    }

    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    /**
     * getCount, getTotalNum and getTotalNums all return skuNum, so a value set with setSkuNum
     * shows under every one of these names.
     */
    public String getCount() {
        return skuNum;
    }

    public String getTotalNum() {
        return skuNum;
    }

    public String getTotalNums() {
        return skuNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * setState and setStatus write the same field, so whichever runs last wins.
     */
    public void setState(int state) {
        this.status = state;
    }

    public int getState() {
        return status;
    }

    public int getRecordState() {
        return status;
    }

    public void setHandleCount(String handleCount) {
        this.handleCount = handleCount;
    }

    public String getHandleCount() {
        return handleCount;
    }

    /**
     * setHandleCount, setReceivedNums, setReceivedNum and setQuantity all write handleCount, so
     * each overwrites what the others set.
     */
    public void setReceivedNums(String receivedNums) {
        this.handleCount = receivedNums;
    }

    public String getReceivedNums() {
        return handleCount;
    }

    public void setReceivedNum(String receivedNum) {
        this.handleCount = receivedNum;
    }

    public String getReceivedNum() {
        return handleCount;
    }

    public String getRealCount() {
        return handleCount;
    }

    public void setQuantity(String quantity) {
        this.handleCount = quantity;
    }

    public String getQuantity() {
        return handleCount;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryId() {
        return factoryId;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataId);
        dest.writeString(this.skuId);
        dest.writeString(this.skuName);
        dest.writeString(this.skuNum);
        // writeInt here must stay paired with readInt in the Parcel constructor.
        dest.writeInt(this.status);
        dest.writeString(this.handleCount);
        dest.writeString(this.factoryId);
    }
}

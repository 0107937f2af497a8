/*
 * Carries twelve string fields that are set through setters, read through getters, and passed
 * between screens as a Parcel or through Java serialization. The Parcel constructor and
 * writeToParcel must list the fields in the same order. Several getters are named unlike their
 * fields: face money, expiry text and cover are read through getTypeName, getValidDate and
 * getImageUrl.
 */
package com.zenvirix.jiaotadian.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One welfare (coupon) of a WelfareType, filled from the capitalised WelfareList keys. getStatus is
 * the user's claim state (GetStatus) and getReceivedCount the number already claimed (GetCount).
 */
public class Welfare implements Parcelable, Serializable {
    private String welfareId;
    private String welfareTypeId;
    private String welfareName;
    private String welfareCode;
    private String welfareExpireText;
    private String cover;
    private String welfareFaceMoney;
    private String goodsCategoryId;
    private String goodsId;
    private String welfareStatus;
    private String getStatus;
    private String getCount;

    public Welfare() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. Adding, removing or
     * swapping a field on one side only shifts every later value into the wrong field. Null fields
     * come back as null, since Parcel.readString returns null for a written null.
     */
    protected Welfare(Parcel in) {
        this.welfareId = in.readString();
        this.welfareTypeId = in.readString();
        this.welfareName = in.readString();
        this.welfareCode = in.readString();
        this.welfareExpireText = in.readString();
        this.cover = in.readString();
        this.welfareFaceMoney = in.readString();
        this.goodsCategoryId = in.readString();
        this.goodsId = in.readString();
        this.welfareStatus = in.readString();
        this.getStatus = in.readString();
        this.getCount = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this field by the exact name CREATOR, so renaming it
     * or making it non-static breaks unparcelling.
     */
    public static final Creator<Welfare> CREATOR = new WelfareCreator();

    public void setWelfareId(String welfareId) {
        this.welfareId = welfareId;
    }

    public void setWelfareTypeId(String welfareTypeId) {
        this.welfareTypeId = welfareTypeId;
    }

    public void setWelfareName(String welfareName) {
        this.welfareName = welfareName;
    }

    public void setWelfareCode(String welfareCode) {
        this.welfareCode = welfareCode;
    }

    public void setWelfareExpireText(String welfareExpireText) {
        this.welfareExpireText = welfareExpireText;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setWelfareFaceMoney(String welfareFaceMoney) {
        this.welfareFaceMoney = welfareFaceMoney;
    }

    public void setGoodsCategoryId(String goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setWelfareStatus(String welfareStatus) {
        this.welfareStatus = welfareStatus;
    }

    public void setGetStatus(String getStatus) {
        this.getStatus = getStatus;
    }

    public void setGetCount(String getCount) {
        this.getCount = getCount;
    }

    public String getCouponId() {
        return welfareId;
    }

    public String getName() {
        return welfareName;
    }

    /**
     * Returns the face money field, not a type; getWelfareTypeId gives the type id.
     */
    public String getTypeName() {
        return welfareFaceMoney;
    }

    public String getValidDate() {
        return welfareExpireText;
    }

    public String getImageUrl() {
        return cover;
    }

    /**
     * Returns the field named getStatus, which is separate from the welfareStatus returned by
     * getWelfareStatus.
     */
    public String getStatus() {
        return getStatus;
    }

    public String getReceivedCount() {
        return getCount;
    }

    public String getWelfareTypeId() {
        return welfareTypeId;
    }

    public String getWelfareCode() {
        return welfareCode;
    }

    public String getGoodsCategoryId() {
        return goodsCategoryId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getWelfareStatus() {
        return welfareStatus;
    }

    /**
     * No file descriptors are written, hence 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the order the Parcel constructor reads, so keep both lists in step
     * when adding a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.welfareId);
        dest.writeString(this.welfareTypeId);
        dest.writeString(this.welfareName);
        dest.writeString(this.welfareCode);
        dest.writeString(this.welfareExpireText);
        dest.writeString(this.cover);
        dest.writeString(this.welfareFaceMoney);
        dest.writeString(this.goodsCategoryId);
        dest.writeString(this.goodsId);
        dest.writeString(this.welfareStatus);
        dest.writeString(this.getStatus);
        dest.writeString(this.getCount);
    }
}

/*
 * Holds one carnival session entry and makes it Parcelable so CarnivalActivity can put it in a
 * fragment's argument Bundle. CarnivalInfo fills instances through the setters while parsing, and
 * the Parcel constructor rebuilds them by reading fields in exactly the order writeToParcel writes
 * them. The overall activity's id, name and time strings share this type with the per-session
 * fields, so a given instance may have only one of the two groups filled.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 活动列表中的一个条目，以tab的形式呈现出来
 */
public class ActiveItem implements Parcelable {

    private String activeId, /*活动的ID*/
            activeName,   /*活动的名称*/
            startTimeView, /*开始时间*/
            endTimeView;   /*结束时间*/
    private String itemId, /*活动条目的ID*/
            itemName, /*活动条目的名称*/
            awardMoney, /*奖池剩余金额*/
            dateView; /*活动日期描述*/
    /**
     * CarnivalActivity compares itemState against 1 (running), 0 (upcoming) and 2 (ended); in the
     * tab label any value other than 1 or 2 shows as upcoming.
     */
    private int itemState, /*活动状态，已结束、进行中、即将开始*/
            couponCount; /*优惠券数量*/
    private List<String> activeRules; /*活动规则*/
    /**
     * CarnivalFragment starts a countdown from this value only when it is at least 1.
     */
    private long diffSecond; // 距离活动开始时间秒数

    /**
     * Stays -1 until setJoinCount is called; parsed items take the response's join_count, which
     * optInt turns into 0 when absent.
     */
    private int joinCount = -1;

    public ActiveItem() {

    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public void setAwardMoney(String awardMoney) {
        this.awardMoney = awardMoney;
    }

    public void setDateView(String dateView) {
        this.dateView = dateView;
    }

    public void setEndTimeView(String endTimeView) {
        this.endTimeView = endTimeView;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setStartTimeView(String startTimeView) {
        this.startTimeView = startTimeView;
    }

    public int getJoinCount() {
        return joinCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a wire format: itemState sits between itemName and awardMoney rather than
        // in declaration order, and the Parcel constructor must mirror it exactly or every later
        // field is read from the wrong slot.
        dest.writeString(this.activeId);
        dest.writeString(this.activeName);
        dest.writeString(this.startTimeView);
        dest.writeString(this.endTimeView);
        dest.writeString(this.itemId);
        dest.writeString(this.itemName);
        dest.writeInt(this.itemState);
        dest.writeString(this.awardMoney);
        dest.writeString(this.dateView);
        dest.writeInt(this.couponCount);
        dest.writeInt(this.joinCount);
        // writeStringList accepts a null list, and the matching createStringArrayList then yields
        // null, which CarnivalFragment checks before adding rules.
        dest.writeStringList(this.activeRules);
        dest.writeLong(this.diffSecond);
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public String getAwardMoney() {
        return this.awardMoney;
    }

    public String getDateView() {
        return this.dateView;
    }

    public long getDiffSecond() {
        return this.diffSecond;
    }

    public String getItemName() {
        return this.itemName;
    }

    public int getItemState() {
        return this.itemState;
    }

    /**
     * Called by ActiveItemCreator; it reads values back in the same sequence writeToParcel wrote
     * them.
     */
    protected ActiveItem(Parcel in) {
        this.activeId = in.readString();
        this.activeName = in.readString();
        this.startTimeView = in.readString();
        this.endTimeView = in.readString();
        this.itemId = in.readString();
        this.itemName = in.readString();
        this.itemState = in.readInt();
        this.awardMoney = in.readString();
        this.dateView = in.readString();
        this.couponCount = in.readInt();
        this.joinCount = in.readInt();
        this.activeRules = in.createStringArrayList();
        this.diffSecond = in.readLong();
    }

    public int getCouponCount() {
        return this.couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * Returns the stored list itself; items parsed from one response share a single rules list
     * instance.
     */
    public List<String> getActiveRules() {
        return this.activeRules;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public void setActiveRules(List<String> activeRules) {
        this.activeRules = activeRules;
    }

    public void setDiffSecond(long diffSecond) {
        this.diffSecond = diffSecond;
    }

    /**
     * Parcelable requires this static field; CarnivalInfo passes it to createTypedArrayList, and
     * Android locates it by this field name when unparcelling.
     */
    public static final Creator<ActiveItem> CREATOR = new ActiveItemCreator();
}

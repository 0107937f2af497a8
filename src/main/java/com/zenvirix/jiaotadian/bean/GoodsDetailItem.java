/*
 * Detail-row bean whose value, state and selection go between the publish screen and its detail
 * editor as a Parcel. Many accessors share a field: the value is read as content, detail, input
 * content or image path, getIsRequired returns the type, and getSelected and setSelected work on
 * editState. The parcel carries the eight string fields in one fixed order, and focused is left
 * out of it.
 */
package com.zenvirix.jiaotadian.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a goods detail (detail_list): a text or image item, with its value, plus the
 * form state the publish screen keeps on it. An image row's value is its image url; the row being
 * edited is the selected one; a text row ("1") needs text. Parcelable, as the publish screen hands
 * the list to its detail editor in the arguments.
 */
public class GoodsDetailItem implements Parcelable {
    private String itemId;
    private String itemType;
    private String sortIndex;
    private String itemValue;
    private String state;
    private String editState;
    private String flag;
    private String extra;
    /**
     * Not parcelled, so a copy rebuilt from a Parcel always starts unfocused.
     */
    private boolean focused;

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getType() {
        return itemType;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getContent() {
        return itemValue;
    }

    public String getDetail() {
        return itemValue;
    }

    public String getInputContent() {
        return itemValue;
    }

    public String getImagePath() {
        return itemValue;
    }

    public String getSelected() {
        return editState;
    }

    public String getState() {
        return state;
    }

    public String getEditState() {
        return editState;
    }

    public String getIsRequired() {
        // Returns the item type, so a text row of type "1" reads as required through this call.
        return itemType;
    }

    public String getExtra() {
        return extra;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setType(String itemType) {
        this.itemType = itemType;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public void setImagePath(String imagePath) {
        this.itemValue = imagePath;
    }

    public void setSelected(String selected) {
        // Writes editState, the field getEditState returns; there is no separate selected field.
        this.editState = selected;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public GoodsDetailItem() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. A new field has to be added at the same
     * position in both methods, or every later field shifts into the wrong slot.
     */
    private GoodsDetailItem(Parcel in) {
        itemId = in.readString();
        itemType = in.readString();
        sortIndex = in.readString();
        itemValue = in.readString();
        state = in.readString();
        editState = in.readString();
        flag = in.readString();
        extra = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(itemType);
        dest.writeString(sortIndex);
        dest.writeString(itemValue);
        dest.writeString(state);
        dest.writeString(editState);
        dest.writeString(flag);
        dest.writeString(extra);
    }

    /**
     * The framework uses this to rebuild single items and arrays, for example when a list of them
     * is read back from a Bundle.
     */
    public static final Creator<GoodsDetailItem> CREATOR = new Creator<GoodsDetailItem>() {
        @Override
        public GoodsDetailItem createFromParcel(Parcel in) {
            return new GoodsDetailItem(in);
        }

        @Override
        public GoodsDetailItem[] newArray(int size) {
            return new GoodsDetailItem[size];
        }
    };
}

package com.zenvirix.jiaotadian.bean;

/**
 * One entry of a goods detail (detail_list): a text or image item, with its value, plus the
 * form state the publish screen keeps on it.
 */
public class GoodsDetailItem {
    private String itemId;
    private String itemType;
    private String sortIndex;
    private String itemValue;
    private String imagePath;
    private String selected;
    private String state;
    private String editState;
    private String flag;
    private String isRequired;
    private String extra;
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
        return imagePath;
    }

    public String getSelected() {
        return selected;
    }

    public String getState() {
        return state;
    }

    public String getEditState() {
        return editState;
    }

    public String getIsRequired() {
        return isRequired;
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
        this.imagePath = imagePath;
    }

    public void setSelected(String selected) {
        this.selected = selected;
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
}

/*
 * Holds one goods category: id, title and cover. The parent id, parent name, goods count and new
 * flag are filled only by the grouped parser in GoodsCategoryList.
 */
package com.zenvirix.jiaotadian.shop;

public class GoodsCategory {

    private String categoryTitle;
    private String categoryId;
    private String cover;
    private String goodsCount;
    private String parentId;
    private String parentName;
    /**
     * Defaults to 0 when the JSON has no usable isNew value.
     */
    private int isNew;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCover() {
        return cover;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * Same value as getCategoryId; getName likewise returns the same field as getCategoryTitle.
     */
    public String getId() {
        return categoryId;
    }

    public String getName() {
        return categoryTitle;
    }
}

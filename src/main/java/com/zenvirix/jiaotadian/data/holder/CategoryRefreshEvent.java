/*
 * A mutable event carrying the big and small category ids and the supply type; the sender fills
 * each field through its setter before posting, and the market list reads them back.
 */
package com.zenvirix.jiaotadian.data.holder;

/**
 * Posted after company info is published, so the market list can select the same big and small
 * category and supply type.
 */
public class CategoryRefreshEvent {
    private String bigCategoryId;
    private String smallCategoryId;
    private String supplyType;

    /**
     * Returns the big category id set by setBigCategoryId.
     */
    public String getCategoryId() {
        return bigCategoryId;
    }

    public String getSmallCategoryId() {
        return smallCategoryId;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setBigCategoryId(String bigCategoryId) {
        this.bigCategoryId = bigCategoryId;
    }

    public void setSmallCategoryId(String smallCategoryId) {
        this.smallCategoryId = smallCategoryId;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }
}

/*
 * Codes for which goods a category list loads.
 */
package com.zenvirix.jiaotadian.constant;

/**
 * Which goods a category goods list shows; callers compare the value string.
 */
public enum GoodsType {
    /**
     * Callers compare getValue() to a code, not the constant itself.
     */
    CHECK_CATEGORY_AND_GOODS("1"),
    RECOMMEND_CATEGORY_AND_GOODS("2"),
    NEW_GOODS("3"),
    HOT_GOODS("4");
    private String value;

    GoodsType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

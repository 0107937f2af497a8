/*
 * Tells whether goods came from a search ("1") or from a category ("2"). getValue returns that
 * code.
 */
package com.zenvirix.jiaotadian.constant;

public enum GoodsSourceType {
    SEARCH_GOODS("type", "1"),
    CATEGORY_GOODS("type", "2");
    private String key, value;

    GoodsSourceType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

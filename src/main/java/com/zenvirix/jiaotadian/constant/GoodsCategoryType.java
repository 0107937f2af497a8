/*
 * Gives the new, hot, recommended and checked goods categories the string codes "10000" to "10003"
 * under the key "type". getValue returns the code.
 */
package com.zenvirix.jiaotadian.constant;

public enum GoodsCategoryType {
    NEW_GOODS("type", "10000"),
    HOT_GOODS("type", "10001"),
    RECOMMEND_CATEGORY_AND_GOODS("type", "10002"),
    CHECK_CATEGORY_AND_GOODS("type", "10003"),;
    private String key, value;

    GoodsCategoryType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

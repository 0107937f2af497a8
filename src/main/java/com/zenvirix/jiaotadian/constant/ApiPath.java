/*
 * Maps four image categories to int codes 0 to 3 under the key "type". Only the int is exposed,
 * through getValue.
 */
package com.zenvirix.jiaotadian.constant;

public enum ApiPath {

    ALL_IMAGE("type", 0),//全部图片
    ORDER_IMAGE("type", 1),//订单图片
    YZCJ_IMAGE("type", 2),
    GXXX_IMAGE("type", 3);

    private String key;
    private int value;

    ApiPath(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Three stock kinds, each tied to a fixed string code that getCode returns.
 */
package com.zenvirix.jiaotadian.goods;

public enum StockType {
    PRODUCE("1"),
    WAREHOUSE("2"),
    LACK("3");

    private String code;

    StockType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

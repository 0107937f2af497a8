package com.zenvirix.jiaotadian.order;

/**
 * Filled field by field by OrderPayInfo.parseOrder; it has no constructor or setters of its own.
 */
public class PayDetailItem {
    public String code;
    public String title; //内容
    public String money; //金额

    public String getCode() {
        return code;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    /** The pay screen's discount row: its words are the parsed discount_title. */
    public String getInfo() {
        return title;
    }

    /** The discount's kind, the parsed discount_code. */
    public String getType() {
        return code;
    }
}

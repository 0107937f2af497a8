package com.zenvirix.jiaotadian.order;

/**
 * Filled field by field by OrderPayInfo.parseOrder; it has no constructor or setters of its own.
 */
public class PayDetailItem {
    private String info;
    private String type;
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

    public String getInfo() {
        return info;
    }

    public String getType() {
        return type;
    }
}

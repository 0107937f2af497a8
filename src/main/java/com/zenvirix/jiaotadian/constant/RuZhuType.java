/*
 * Settlement kind codes; callers read getType().
 */
package com.zenvirix.jiaotadian.constant;

/**
 * Kind of settlement (入驻): "1" is a business, which needs a business licence; "2" a person.
 */
public enum RuZhuType {
    BUSINESS("1"),
    PERSION("2");
    private String type;

    RuZhuType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

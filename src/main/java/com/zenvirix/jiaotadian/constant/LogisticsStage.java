/*
 * Lists three logistics stages in the order production, warehouse and delivery, with Chinese
 * labels and the codes "1" to "3". getLabel and getValue expose them.
 */
package com.zenvirix.jiaotadian.constant;

// 物流阶段枚举类
public enum LogisticsStage {
    PRODUCTION("生产", "1"),
    WAREHOUSE("仓库", "2"),
    DELIVERY("发货", "3"),
    ;

    private String label;
    private String value;

    LogisticsStage(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}

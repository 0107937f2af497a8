/*
 * Codes the search scopes as "1" to "5": all, market, company, warehouse goods and question-answer
 * records. getValue returns the code.
 */
package com.zenvirix.jiaotadian.constant;

public enum SearchMarkType {
    ALL("type", "1"),
    MARKET("type", "2"),
    COMPANY("type", "3"),
    WARE_HOUSE_GOODS("type", "4"),
    QUESTION_ANSWER_RECORD("type", "5");

    private String key, value;

    SearchMarkType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

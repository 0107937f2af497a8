/*
 * Lists three admin roles, each with a Chinese display label and a string code from "1" to "3".
 * getLabel and getValue return them.
 */
package com.zenvirix.jiaotadian.constant;

public enum AdminRole {
    SYSTEM_MANGER("系统管理员", "1"),
    DEPARTMENT_MANAGER("负责人", "2"),
    OPERATOR("操作员", "3");
    private String label;
    private String value;

    AdminRole(String label, String value) {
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

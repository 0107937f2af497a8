/*
 * Plain holder for display pairs: a label with a value, plus a separate first and second string.
 */
package com.zenvirix.jiaotadian.model.user;

/**
 * 标签-值类
 */
public class LabelValueItem {
    private String title;
    private String value;
    private String label;
    private String first;
    private String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    /**
     * Returns the label field, so the title shown is whatever setLabel stored, and null until
     * then.
     */
    public String getTitle() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

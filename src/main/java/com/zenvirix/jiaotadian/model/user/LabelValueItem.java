package com.zenvirix.jiaotadian.model.user;

/**
 * 标签-值类
 */
public class LabelValueItem {
    /**
     * The label is stored in first and its value in second.
     */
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

}

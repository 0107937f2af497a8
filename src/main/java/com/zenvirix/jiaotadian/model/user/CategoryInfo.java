package com.zenvirix.jiaotadian.model.user;

/**
 * A plain holder with no JSON parsing. Every field stays null or 0 until its setter is called.
 */
public class CategoryInfo {

    private int code;
    private String label;
    private String[] options;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String[] getOptions() {
        return options;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

}

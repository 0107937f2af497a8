/*
 * Plain holder for a category entry with two groups of values: icon resource, title, icon id and
 * tips, plus a code, label and options array. Nothing here parses JSON, so every value comes in
 * through the setters.
 */
package com.zenvirix.jiaotadian.model.user;

public class CategoryInfo {
    private int iconRes;
    private String title;
    private int iconId;
    private String[] tips;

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

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Returns the options array, the same one getOptions returns, not the tips; setOptions
     * therefore controls both getters.
     */
    public String[] getItems() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setTips(String[] tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

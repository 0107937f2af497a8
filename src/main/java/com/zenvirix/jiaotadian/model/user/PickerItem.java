/*
 * Holds a picker option and exposes it through ShareContent by remapping its fields. getTitle and
 * getText return code, and getSubtitle returns title. getUrl and getImageUrl both return value.
 * name is separate, with only its own getter and setter touching it.
 */
package com.zenvirix.jiaotadian.model.user;

import com.albetia.hhbaseutils.callbacks.ShareContent;

public class PickerItem implements ShareContent {
    public String code;

    private String title;

    public String value;

    private String name;

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getTitle() {
        return code;
    }

    @Override
    public String getSubtitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return value;
    }

    @Override
    public String getText() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getImageUrl() {
        return value;
    }
}

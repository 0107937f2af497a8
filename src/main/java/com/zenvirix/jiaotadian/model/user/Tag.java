/*
 * Holds a tag's id and name, filled by the merchant list parsers; only the name can be read back.
 */
package com.zenvirix.jiaotadian.model.user;

public class Tag {
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    private String tagId;
    private String tagName;

}

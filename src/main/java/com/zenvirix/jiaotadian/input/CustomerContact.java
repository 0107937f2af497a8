/*
 * Stores a contact's name and phone. Each field has two setters, so data keyed by either spelling
 * fills the same field; the later call wins.
 */
package com.zenvirix.jiaotadian.input;

/**
 * A customer's contact row: the name (or nick name) as title and the phone as subtitle.
 */
public class CustomerContact {
    private String name;
    private String phone;

    public String getTitle() {
        return name;
    }

    public String getSubtitle() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMobilePhone(String phone) {
        this.phone = phone;
    }
}

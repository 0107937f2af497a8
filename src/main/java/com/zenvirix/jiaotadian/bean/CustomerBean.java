/*
 * Holds only a customer's phone number, read and written through one getter and setter pair.
 */
package com.zenvirix.jiaotadian.bean;

/**
 * A customer picked from the customer list; only the phone is handed back.
 */
public class CustomerBean {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

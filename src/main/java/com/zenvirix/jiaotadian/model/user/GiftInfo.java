/*
 * A Serializable record with one mutable phone field; GiftModel extends it with a name.
 */
package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;

/**
 * A gift package already sent, by the phone of the customer it went to.
 */
public class GiftInfo implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

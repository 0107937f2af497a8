package com.zenvirix.jiaotadian.model.user;

/**
 * A gift package sent to a customer: the customer's phone and when (name, the add_time) it was sent.
 */
public class GiftModel extends GiftInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

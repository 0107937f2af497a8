/*
 * Mutable event with an order id and a list of tag strings. setTags keeps the caller's list
 * reference, so getTags returns that same list.
 */
package com.zenvirix.jiaotadian.data.holder;

import java.util.List;

public class OrderSubmitEvent {
    private String orderId;

    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

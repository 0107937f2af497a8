/*
 * Read-only discount entry; title and amount are kept as strings.
 */
package com.zenvirix.jiaotadian.entity.order;

import java.io.Serializable;

/**
 * A discount applied to an order: its title and amount.
 */
public class OrderDiscount implements Serializable {
    private String title;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}

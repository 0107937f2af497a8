/*
 * Serializable holder for a delayed shipment's total and discount prices, kept as strings and read
 * only through getters.
 */
package app.base.common.model.shipment;

import java.io.Serializable;

/**
 * Price of a delayed shipment, in cents: the total and the discount.
 */
public class DelayShipmentModel implements Serializable {
    private String totalPrice;
    private String discountPrice;

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}

/*
 * Serializable cart line that exposes only its cart id, which has no setter here.
 */
package app.core.module.cart.model;

import java.io.Serializable;

/**
 * One goods line in the shopping cart; orders are placed with the joined cart ids.
 */
public class CartGoods implements Serializable {
    private String cartId;

    public String getCartId() {
        return cartId;
    }
}

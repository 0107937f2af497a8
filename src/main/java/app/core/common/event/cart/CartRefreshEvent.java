package app.core.common.event.cart;

/**
 * Posted when the shopping cart has changed and its screens should reload.
 */
public class CartRefreshEvent {
}

package app.base.common.model.event;

/**
 * Posted after an order is placed from the cart, so the cart count is read again.
 */
public class CartChangeEvent {
}

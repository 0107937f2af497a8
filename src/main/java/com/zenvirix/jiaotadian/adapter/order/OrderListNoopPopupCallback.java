/*
 * Stateless PopupCallback singleton; it compiles without any methods, so PopupCallback leaves none
 * abstract.
 */
package com.zenvirix.jiaotadian.adapter.order;

import com.zenvirix.jiaotadian.window.ActionPopupWindow.PopupCallback;

/**
 * A shared callback with no behaviour of its own.
 */
public final class OrderListNoopPopupCallback implements PopupCallback {
    public static final OrderListNoopPopupCallback INSTANCE = new OrderListNoopPopupCallback();

    /**
     * Private, so INSTANCE stays the only object.
     */
    private OrderListNoopPopupCallback() {
    }
}

/*
 * Exposes one shared, stateless PopupCallback through INSTANCE; the private constructor prevents
 * any others from being created.
 */
package com.zenvirix.jiaotadian.adapter.order;

import com.zenvirix.jiaotadian.window.ActionPopupWindow.PopupCallback;

/**
 * A shared callback with no behaviour of its own.
 */
public final class OrderNoopPopupCallback implements PopupCallback {
    public static final OrderNoopPopupCallback INSTANCE = new OrderNoopPopupCallback();

    private OrderNoopPopupCallback() {
    }
}

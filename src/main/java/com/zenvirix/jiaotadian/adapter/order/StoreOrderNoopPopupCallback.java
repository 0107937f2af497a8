/*
 * Holds one stateless PopupCallback in INSTANCE, created when the class loads; the private
 * constructor keeps it the only instance.
 */
package com.zenvirix.jiaotadian.adapter.order;

import com.zenvirix.jiaotadian.window.ActionPopupWindow.PopupCallback;

/**
 * A shared callback with no behaviour of its own; showPopup sets it on every call.
 */
public final class StoreOrderNoopPopupCallback implements PopupCallback {
    public static final StoreOrderNoopPopupCallback INSTANCE = new StoreOrderNoopPopupCallback();

    private StoreOrderNoopPopupCallback() {
    }
}

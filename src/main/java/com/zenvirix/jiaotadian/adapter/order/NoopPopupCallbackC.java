package com.zenvirix.jiaotadian.adapter.order;

import com.zenvirix.jiaotadian.window.ActionPopupWindow.PopupCallback;

/**
 * A shared callback with no behaviour of its own.
 */
public final class NoopPopupCallbackC implements PopupCallback {
    public static final NoopPopupCallbackC INSTANCE = new NoopPopupCallbackC();

    private NoopPopupCallbackC() {
    }
}

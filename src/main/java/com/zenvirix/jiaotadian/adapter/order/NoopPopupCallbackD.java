package com.zenvirix.jiaotadian.adapter.order;

import com.zenvirix.jiaotadian.window.ActionPopupWindow.PopupCallback;

/**
 * A shared callback with no behaviour of its own.
 */
public final class NoopPopupCallbackD implements PopupCallback {
    public static final NoopPopupCallbackD INSTANCE = new NoopPopupCallbackD();

    private NoopPopupCallbackD() {
    }
}

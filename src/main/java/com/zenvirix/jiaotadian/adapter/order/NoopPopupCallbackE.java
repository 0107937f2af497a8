package com.zenvirix.jiaotadian.adapter.order;

import com.zenvirix.jiaotadian.window.ActionPopupWindow.PopupCallback;

/**
 * A shared callback with no behaviour of its own; showPopup sets it on every call.
 */
public final class NoopPopupCallbackE implements PopupCallback {
    public static final NoopPopupCallbackE INSTANCE = new NoopPopupCallbackE();

    private NoopPopupCallbackE() {
    }
}

/*
 * Shared singleton PopupCallback that declares no members of its own; the private constructor
 * keeps INSTANCE the only object.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import com.zenvirix.jiaotadian.window.ActionPopupWindow;

/**
 * 空实现的回调
 */
public final class DefaultPopupCallback implements ActionPopupWindow.PopupCallback {
    public static final DefaultPopupCallback INSTANCE = new DefaultPopupCallback();

    private DefaultPopupCallback() {

    }
}

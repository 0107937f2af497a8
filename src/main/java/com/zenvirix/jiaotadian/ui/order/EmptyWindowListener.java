/*
 * Provides a single shared PopupCallback for ActionPopupWindow that discards every handled type,
 * for cases where no follow-up is wanted.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.window.ActionPopupWindow;

import org.jetbrains.annotations.Nullable;

/* No-op popup callback. */
public final class EmptyWindowListener implements ActionPopupWindow.PopupCallback {
    public static final EmptyWindowListener INSTANCE = new EmptyWindowListener();

    private EmptyWindowListener() {
    }

    public void handleType(@Nullable Object obj) {
    }
}

/*
 * Gives ActionPopupWindow one shared callback that ignores whatever type it is handed, for popups
 * whose choice needs no reaction.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.window.ActionPopupWindow;

import org.jetbrains.annotations.Nullable;

/* No-op popup callback. */
public final class EmptyDialogListener implements ActionPopupWindow.PopupCallback {
    public static final EmptyDialogListener INSTANCE = new EmptyDialogListener();

    private EmptyDialogListener() {
    }

    public void handleType(@Nullable Object obj) {
    }
}

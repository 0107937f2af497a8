/*
 * Shared, stateless popup callback: one instance implements ActionPopupWindow.PopupCallback and
 * declares no methods.
 */
package com.zenvirix.modules.smack.fragment;

import com.zenvirix.jiaotadian.window.ActionPopupWindow;

public final class EmptyWindowListener implements ActionPopupWindow.PopupCallback {

    public static final EmptyWindowListener INSTANCE = new EmptyWindowListener();

    private EmptyWindowListener() {
    }

}

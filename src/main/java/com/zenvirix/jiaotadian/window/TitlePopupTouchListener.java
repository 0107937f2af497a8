/*
 * Dismisses the popup on any touch reaching the content view; returning false leaves the event
 * unconsumed for further handling.
 */
package com.zenvirix.jiaotadian.window;

import android.view.MotionEvent;
import android.view.View;

class TitlePopupTouchListener implements View.OnTouchListener {
    final TitlePopup popup;

    TitlePopupTouchListener(TitlePopup titlePopup) {
        popup = titlePopup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popup.isShowing()) {
            popup.dismiss();
        }
        return false;
    }
}

/*
 * Calls onConfirm only when a listener is set, then dismisses only if the popup is still showing,
 * so a dismissed popup is not dismissed again.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class TitlePopupButtonClickListener implements View.OnClickListener {
    final TitlePopup popup;

    TitlePopupButtonClickListener(TitlePopup titlePopup) {
        popup = titlePopup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onConfirm();
        }
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}

/*
 * Forwards a tap on the title to the listener's onDismissed; the popup itself is not dismissed
 * here, and a listener must be set.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class GridPopupBackClickListener implements View.OnClickListener {
    final NumberGridPopup popup;

    GridPopupBackClickListener(NumberGridPopup numberGridPopup) {
        popup = numberGridPopup;
    }

    @Override
    public void onClick(View view) {
        popup.listener.onDismissed();
    }
}

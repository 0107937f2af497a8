/*
 * Reports the first row's view id to the popup's listener, then dismisses; the listener must
 * already be set.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class ThreeRowFirstClickListener implements View.OnClickListener {
    final ThreeRowPopup popup;

    ThreeRowFirstClickListener(ThreeRowPopup threeRowPopup) {
        popup = threeRowPopup;
    }

    @Override
    public void onClick(View view) {
        popup.listener.onRowClick(popup.firstRow.getId());
        popup.dismiss();
    }
}

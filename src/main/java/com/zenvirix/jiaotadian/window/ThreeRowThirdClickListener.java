/*
 * Reports the third row's view id to the listener, then dismisses; it can fire only while the
 * third row is visible.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class ThreeRowThirdClickListener implements View.OnClickListener {
    final ThreeRowPopup popup;

    ThreeRowThirdClickListener(ThreeRowPopup threeRowPopup) {
        popup = threeRowPopup;
    }

    @Override
    public void onClick(View view) {
        popup.listener.onRowClick(popup.thirdRow.getId());
        popup.dismiss();
    }
}

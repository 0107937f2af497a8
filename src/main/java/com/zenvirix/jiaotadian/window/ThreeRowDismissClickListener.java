/*
 * Dismisses the three-row popup when its root view is clicked outside the rows.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class ThreeRowDismissClickListener implements View.OnClickListener {
    final ThreeRowPopup popup;

    ThreeRowDismissClickListener(ThreeRowPopup threeRowPopup) {
        popup = threeRowPopup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}

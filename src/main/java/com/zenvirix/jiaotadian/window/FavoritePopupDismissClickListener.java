/*
 * Dismisses the more-menu popup when the root view is clicked, that is, on a tap outside both
 * rows.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class FavoritePopupDismissClickListener implements View.OnClickListener {
    final MoreMenuPopupWindow popup;

    FavoritePopupDismissClickListener(MoreMenuPopupWindow moreMenuPopupWindow) {
        popup = moreMenuPopupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}

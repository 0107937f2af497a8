/*
 * Reports the first row's view id to the popup's listener and then dismisses; the listener must be
 * set before this click.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class FavoritePopupFirstClickListener implements View.OnClickListener {
    final MoreMenuPopupWindow popup;

    FavoritePopupFirstClickListener(MoreMenuPopupWindow moreMenuPopupWindow) {
        popup = moreMenuPopupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.listener.onButtonClick(popup.firstRow.getId());
        popup.dismiss();
    }
}

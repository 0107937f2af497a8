/*
 * Reports the second row's view id to the popup's listener and then dismisses; the listener must
 * be set before this click.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class FavoritePopupSecondClickListener implements View.OnClickListener {
    final MoreMenuPopupWindow popup;

    FavoritePopupSecondClickListener(MoreMenuPopupWindow moreMenuPopupWindow) {
        popup = moreMenuPopupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.listener.onButtonClick(popup.secondRow.getId());
        popup.dismiss();
    }
}

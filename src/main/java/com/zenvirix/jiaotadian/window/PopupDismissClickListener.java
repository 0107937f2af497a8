/*
 * Click handler that only dismisses the ActionPopupWindow it was given.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final ActionPopupWindow popup;

    PopupDismissClickListener(ActionPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}

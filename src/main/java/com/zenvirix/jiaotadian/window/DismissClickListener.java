/*
 * Click handler that closes the PriceFilterPopupWindow it holds; the popup attaches it to its
 * outer container.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PriceFilterPopupWindow popup;

    DismissClickListener(PriceFilterPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

/*
 * Click handler that empties both price fields of its PriceFilterPopupWindow, reaching them
 * through the popup's package-private fields.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final PriceFilterPopupWindow popup;

    ClearInputClickListener(PriceFilterPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.lowPriceInput.setText("");
        popup.highPriceInput.setText("");
    }
}

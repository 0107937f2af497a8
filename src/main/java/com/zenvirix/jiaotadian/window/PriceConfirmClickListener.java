/*
 * Confirm handler for the price filter that sends the two entered prices, in ascending order, in a
 * Bundle. With no callback, a click does nothing.
 */
package com.zenvirix.jiaotadian.window;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.listener.BundleListener;
import com.zenvirix.jiaotadian.util.NumberUtils;

class PriceConfirmClickListener implements View.OnClickListener {
    final PriceFilterPopupWindow popup;
    final BundleListener callback;

    PriceConfirmClickListener(PriceFilterPopupWindow popup, BundleListener callback) {
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            String highPrice, lowPrice;
            // highPrice holds the low field's text and lowPrice holds the high field's. With 50 in
            // the low field and 20 in the high field, 20 < 50, so the fields become 20 and 50, the
            // locals swap, and the bundle carries lowPrice 20 and highPrice 50.
            highPrice = popup.lowPriceInput.getText().toString().trim();
            lowPrice = popup.highPriceInput.getText().toString().trim();

            // Ordering applies only when both fields hold text; otherwise the raw texts, possibly
            // empty, go out unchanged.
            if (!TextUtils.isEmpty(highPrice) && !TextUtils.isEmpty(lowPrice)) {
                if (NumberUtils.parseDoubleOrDefault(lowPrice, 0) < NumberUtils.parseDoubleOrDefault(highPrice, 0)) {
                    popup.lowPriceInput.setText(lowPrice);
                    popup.highPriceInput.setText(highPrice);

                    String temp = highPrice;
                    highPrice = lowPrice;
                    lowPrice = temp;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("lowPrice", highPrice);
            bundle.putString("highPrice", lowPrice);
            callback.onBundle(bundle);
        }
    }
}

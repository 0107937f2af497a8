package com.zenvirix.jiaotadian.window;

import android.view.View;

/**
 * Handler set on the list container so taps inside the list area stop there.
 */
class ListPopupEmptyClickListener implements View.OnClickListener {
    final PromotionPopupWindow popup;

    ListPopupEmptyClickListener(PromotionPopupWindow promotionPopupWindow) {
        popup = promotionPopupWindow;
    }

    @Override
    public void onClick(View view) {
        // Consumes the click so it does not reach the dismissing root view
    }
}

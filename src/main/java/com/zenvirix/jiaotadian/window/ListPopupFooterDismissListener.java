/*
 * Dismisses the promotion popup when the footer dismiss text view is tapped; no other state is
 * touched.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class ListPopupFooterDismissListener implements View.OnClickListener {
    final PromotionPopupWindow popup;

    ListPopupFooterDismissListener(PromotionPopupWindow promotionPopupWindow) {
        popup = promotionPopupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}

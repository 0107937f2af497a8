/*
 * Dismisses the promotion popup when its root view is clicked outside the inner container, which
 * consumes its own clicks.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class ListPopupDismissClickListener implements View.OnClickListener {
    final PromotionPopupWindow popup;

    ListPopupDismissClickListener(PromotionPopupWindow promotionPopupWindow) {
        popup = promotionPopupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}

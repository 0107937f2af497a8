/*
 * Handles a click on one tab by applying title style 2 at full strength and scrolling to the
 * section for the tab index fixed at construction.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    private final ShopsGoodsInfoActivity activity;
    private final int tabIndex;

    TabClickListener(ShopsGoodsInfoActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        activity.changeTitleStyle(2, 1);
        activity.scrollToTab(tabIndex);
    }
}

/*
 * Swaps the search screen's two frame children as the keyboard shows and hides: child 1 appears
 * with the keyboard and child 0 returns when it hides.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import app.common.KeyboardWatcher;

class SearchStateListener implements KeyboardWatcher.OnKeyboardChangeListener {

    final SearchWareHouseGoodsActivity activity;

    SearchStateListener(SearchWareHouseGoodsActivity owner) {
        activity = owner;
    }

    @Override
    public void onKeyboardShow(int keyboardHeight) {
        // Before any search has stored goodsListing, showing the keyboard changes nothing.
        if (activity.goodsListing != null) {
            activity.framelayout.getChildAt(0).setVisibility(View.GONE);
            activity.framelayout.getChildAt(1).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKeyboardHide(int keyboardHeight) {
        activity.framelayout.getChildAt(0).setVisibility(View.VISIBLE);
        activity.framelayout.getChildAt(1).setVisibility(View.GONE);
    }
}

/*
 * Each page change writes only the position into currentTab. The scroll and state callbacks keep
 * the empty defaults of SimpleOnPageChangeListener.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.support.v4.view.ViewPager;

/**
 * Keeps the SKU dialog's currentTab on the spec page shown, so a reset clears that page.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final SkuSelectDialog dialog;

    PageChangeListener(SkuSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.currentTab = position;
    }
}

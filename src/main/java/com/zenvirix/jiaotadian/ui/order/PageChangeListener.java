/*
 * Moves StoreOrderActivity's radio tabs to follow the pager. Scroll callbacks are ignored and only
 * a settled selection counts.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * Keeps the radio tabs in step with the pager: the page index is the radio button's index.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final StoreOrderActivity activity;

    PageChangeListener(StoreOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Page 2 checks the third child of radioGroup; every child must be a RadioButton in page
     * order.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) activity.radioGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Writes each selected page position into the spec dialog's currentIndex. The other page callbacks
 * keep the empty defaults of SimpleOnPageChangeListener.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.support.v4.view.ViewPager;

/**
 * Keeps the spec dialog's currentIndex on the spec page shown, so clearing acts on that page.
 */
class SpecPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final SpecSelectDialog dialog;

    SpecPageListener(SpecSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.currentIndex = position;
    }
}

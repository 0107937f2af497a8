/*
 * Registered once on the banner's pager, it turns each pager position into a data position and
 * passes every event on to the banner's listeners.
 */
package com.zenvirix.customview.banner.view;

import android.support.v4.view.ViewPager;

/**
 * Moves the indicator and passes page changes on to the banner's listeners with the position in
 * the data.
 */
class BannerPageChangeDispatcher implements ViewPager.OnPageChangeListener {
    private final BannerView bannerView;

    BannerPageChangeDispatcher(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    private int realPosition(int position) {
        int count = bannerView.getRealCount();
        // Takes the position modulo the data size: with 3 pages, pager position 1501 maps to 1. An
        // empty banner maps to 0 instead of dividing by zero.
        return count == 0 ? 0 : position % count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (ViewPager.OnPageChangeListener listener : bannerView.getPageChangeListeners()) {
            listener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator moves before the listeners run, so they see the updated dot.
        bannerView.selectIndicator(realPosition(position));
        for (ViewPager.OnPageChangeListener listener : bannerView.getPageChangeListeners()) {
            listener.onPageSelected(realPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        for (ViewPager.OnPageChangeListener listener : bannerView.getPageChangeListeners()) {
            listener.onPageScrollStateChanged(state);
        }
    }
}

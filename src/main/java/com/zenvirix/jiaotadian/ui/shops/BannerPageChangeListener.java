/*
 * Reacts to ShopsGoodsInfoActivity's banner pager only when a page is selected.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.support.v4.view.ViewPager;

/**
 * Pauses the goods video when the banner leaves the video page (always page 0 when there is one).
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ShopsGoodsInfoActivity activity;

    BannerPageChangeListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only pauses; returning to page 0 does not restart the video, and the null check covers
        // banners without a player.
        if (position != 0 && activity.player != null) {
            activity.player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

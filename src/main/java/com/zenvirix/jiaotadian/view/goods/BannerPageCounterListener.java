/*
 * Updates the owner's pageCountView on every scroll callback to "current/total", taking the total
 * from the list it holds; the selection and scroll-state callbacks do nothing.
 */
package com.zenvirix.jiaotadian.view.goods;

import android.support.v4.view.ViewPager;

import java.util.List;

class BannerPageCounterListener implements ViewPager.OnPageChangeListener {
    final CommonBannerGoosView owner;
    /**
     * Raw List; only its size is read.
     */
    final List pageList;

    BannerPageCounterListener(CommonBannerGoosView commonBannerGoosView, List list) {
        this.owner = commonBannerGoosView;
        this.pageList = list;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position is zero-based, so it is shown as position+1. Page index 2 of 3 shows "3/3".
        this.owner.pageCountView.setText((position + 1) + "/" + this.pageList.size());
    }

    public void onPageSelected(int position) {
    }
}

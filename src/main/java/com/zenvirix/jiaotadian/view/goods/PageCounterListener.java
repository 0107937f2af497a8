/*
 * Page-change listener registered by setData that writes "position+1/total" into the owner's
 * pageCountView on every scroll callback; for position 0 of 4 pages it shows "1/4". Its other
 * callbacks are empty.
 */
package com.zenvirix.jiaotadian.view.goods;

import android.support.v4.view.ViewPager;

import java.util.List;

class PageCounterListener implements ViewPager.OnPageChangeListener {
    final CommonBannerGoosView owner;
    final List pageList;

    PageCounterListener(CommonBannerGoosView commonBannerGoosView, List list) {
        this.owner = commonBannerGoosView;
        this.pageList = list;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.owner.pageCountView.setText((position + 1) + "/" + this.pageList.size());
    }

    public void onPageSelected(int position) {
    }
}

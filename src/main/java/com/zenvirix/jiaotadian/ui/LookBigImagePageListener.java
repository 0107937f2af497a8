/*
 * Keeps the original-image button in step with the pager. On each page change it shows the button
 * only when that page's SimpleInfo is checked, and hides it otherwise.
 */
package com.zenvirix.jiaotadian.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvirix.jiaotadian.data.SimpleInfo;

class LookBigImagePageListener implements ViewPager.OnPageChangeListener {
    final LookBigImageActivity activity;

    LookBigImagePageListener(LookBigImageActivity activity) {
        this.activity = activity;
    }

    /**
     * The scroll state and scroll offsets are not used; only page selection matters here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 是否选中原图显示
     *
     * @param position 当前viewpager关联到的position
     */
    @Override
    public void onPageSelected(int position) {
        // position indexes imageList directly, so the list needs one entry per page, in pager
        // order.
        SimpleInfo currentPic = activity.imageList.get(position);
        if (currentPic.isChecked()) {
            activity.originalButton.setVisibility(View.VISIBLE);
        } else {
            activity.originalButton.setVisibility(View.GONE);
        }
    }
}

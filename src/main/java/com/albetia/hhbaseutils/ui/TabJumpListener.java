/*
 * Click listener that turns a ViewPager to a fixed page index given at construction, such as the
 * first image of a group.
 */
package com.albetia.hhbaseutils.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 点击分组时翻到该组的第一张
 */
class TabJumpListener implements View.OnClickListener {
    private final ViewPager viewPager;
    private final int firstPosition;

    TabJumpListener(ViewPager viewPager, int firstPosition) {
        this.viewPager = viewPager;
        this.firstPosition = firstPosition;
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem(firstPosition);
    }
}

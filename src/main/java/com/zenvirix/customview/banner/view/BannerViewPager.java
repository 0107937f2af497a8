/*
 * Adds a switch that, when off, makes the pager neither intercept nor handle touches.
 */
package com.zenvirix.customview.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * ViewPager whose finger swiping can be switched off.
 */
class BannerViewPager extends ViewPager {
    private boolean scrollable = true;

    BannerViewPager(Context context) {
        super(context);
    }

    void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // setCurrentItem does not go through touch, so automatic paging keeps working while
        // swiping is off.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}

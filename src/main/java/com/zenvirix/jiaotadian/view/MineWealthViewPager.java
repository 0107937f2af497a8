/*
 * A ViewPager that can stop reacting to swipes. setNoScroll can be switched at any time and
 * applies from the next touch event.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关掉滑动翻页的 ViewPager：setNoScroll(true) 后只能由代码 setCurrentItem 翻页
 */
public class MineWealthViewPager extends ViewPager {
    private boolean noScroll = false;

    public MineWealthViewPager(Context context) {
        super(context);
    }

    public MineWealthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While noScroll is set, neither method claims touches, so swipes never change the page
        // and child views still get their own touches.
        return !noScroll && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !noScroll && super.onInterceptTouchEvent(event);
    }
}

/*
 * Moves the page indicator of NewChatMenuView when a page of its panel pager is selected; the
 * scrolling callbacks do nothing.
 */
package com.zenvirix.modules.smack.new_view;

import android.support.v4.view.ViewPager;

import com.zenvirix.jiaotadian.base.emoji.EmojiPagerAdapter;

/**
 * Moves the indicator dots only for emoji pages; the more-menu hides them.
 */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewChatMenuView owner;

    IndicatorPageChangeListener(NewChatMenuView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        // Checked on every selection because the pager's adapter can be swapped. For any other
        // adapter the indicator is left as it is.
        if (owner.panelPager.getAdapter() instanceof EmojiPagerAdapter) {
            owner.pageIndicator.setSelectPosition(page);
        }
    }
}

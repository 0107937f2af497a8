/*
 * Keeps the page indicator in step with the pager: each page selection marks that page, but only
 * while the pager holds emoji pages; scroll callbacks do nothing.
 */
package com.zenvirix.modules.smack.view;

import android.support.v4.view.ViewPager;

import com.zenvirix.jiaotadian.base.emoji.EmojiPagerAdapter;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final BaseChatMenuView owner;

	PageChangeListener(
			BaseChatMenuView chatMenuView) {
		owner = chatMenuView;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int page) {
		if (owner.menuPager.getAdapter() instanceof EmojiPagerAdapter) {
			owner.pageIndicator.setSelectPosition(page);
		}
	}
}

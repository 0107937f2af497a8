/*
 * Serves the pages and tab titles held by SharePhoneDialogFragment to its ViewPager. The tab count
 * therefore equals pages.length, and each title matches the page at the same position. pages must
 * be filled before this adapter is set.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Pages and titles of the share-phone dialog's tabs, both taken from the dialog.
 */
class TabPagerAdapter extends FragmentPagerAdapter {
	private final SharePhoneDialogFragment owner;

	TabPagerAdapter(SharePhoneDialogFragment owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.pages.length;
	}

	@Override
	public Fragment getItem(int position) {
		return owner.pages[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return owner.tabTitles[position];
	}
}

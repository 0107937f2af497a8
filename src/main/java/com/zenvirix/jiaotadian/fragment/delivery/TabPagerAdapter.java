package com.zenvirix.jiaotadian.fragment.delivery;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * D is the base pager adapter; a(), c(int) and a(int) are its overrides for count, page and title.
 */
class TabPagerAdapter extends D {
	private final SharePhoneDialogFragment owner;

	TabPagerAdapter(SharePhoneDialogFragment owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public int a() {
		// Count, pages and titles all come from the owner, so pages and tabTitles must be the same
		// length.
		return owner.pages.length;
	}

	@Override
	public Fragment c(int position) {
		return owner.pages[position];
	}

	@Override
	public CharSequence a(int position) {
		return owner.tabTitles[position];
	}
}

/*
 * Feeds UserWealthActivity's fragments and titles arrays to a ViewPager, reading both fresh on
 * each call.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 我的财富的分页: the activity's pages, titled with its tab titles.
 */
class WealthPagerAdapter extends FragmentPagerAdapter {
    final UserWealthActivity activity;

    WealthPagerAdapter(UserWealthActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments[position];
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed like fragments, so titles needs at least as many entries as there are fragments.
        return activity.titles[position];
    }
}

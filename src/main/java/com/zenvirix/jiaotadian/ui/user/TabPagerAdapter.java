/*
 * Serves the activity's tabFragments array to a ViewPager. The page count is the array's length,
 * and each position returns the fragment at that index. The array must therefore be assigned
 * before the adapter is used.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class TabPagerAdapter
extends FragmentPagerAdapter {
    final DailyTaskActivity activity;

    TabPagerAdapter(DailyTaskActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.tabFragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return this.activity.tabFragments[position];
    }
}

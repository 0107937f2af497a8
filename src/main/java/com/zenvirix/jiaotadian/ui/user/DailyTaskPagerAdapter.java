/*
 * Serves DailyTaskActivity's tab fragments and titles to a ViewPager straight from the activity's
 * fields, so the pager reflects what those fields hold whenever it asks.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The task tabs of DailyTaskActivity: one DailyTaskFragment per tab title.
 */
class DailyTaskPagerAdapter extends FragmentPagerAdapter {
    final DailyTaskActivity activity;

    DailyTaskPagerAdapter(DailyTaskActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.tabFragments[position];
    }

    @Override
    public int getCount() {
        // The fragment array sets the page count, so tabTitleList must hold at least as many
        // titles or getPageTitle fails for the last pages.
        return activity.tabFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitleList.get(position);
    }
}

/*
 * Supplies the news-centre pager with the activity's fragment array and tab titles, reading both
 * arrays from the activity on every call.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class NewsPagerAdapter extends FragmentPagerAdapter {
    final NewsCentreActiivty activity;

    NewsPagerAdapter(NewsCentreActiivty activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions index the activity's array directly, so fragments are never created here.
        return activity.fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles is read with the same positions as fragments, so it needs at least as many
        // entries.
        return activity.tabTitles[position];
    }
}

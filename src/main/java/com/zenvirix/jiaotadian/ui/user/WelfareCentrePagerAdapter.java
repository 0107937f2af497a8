/*
 * Serves the welfare-centre pages straight from the activity's fragments and titles arrays, and
 * takes the page count from fragments. Both arrays are read at the same position, so titles must
 * be at least as long as fragments.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class WelfareCentrePagerAdapter extends FragmentPagerAdapter {
    final WelfareCentreActiivty activity;

    WelfareCentrePagerAdapter(WelfareCentreActiivty activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    // page count
    @Override
    public int getCount() {
        return activity.fragments.length;
    }

    // fragment for the page
    @Override
    public Fragment getItem(int position) {
        return activity.fragments[position];
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        return activity.titles[position];
    }
}

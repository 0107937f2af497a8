/*
 * Serves VinActivity's tab pages straight from its tabFragments and tabTitles arrays, so the page
 * count and titles follow those arrays.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class VinPagerAdapter extends FragmentPagerAdapter {
    final VinActivity activity;

    VinPagerAdapter(VinActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabFragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.tabFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed with the same position as tabFragments, so tabTitles needs at least as many
        // entries.
        return activity.tabTitles[position];
    }
}

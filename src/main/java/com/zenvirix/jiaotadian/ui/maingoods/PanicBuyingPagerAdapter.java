/*
 * Supplies PanicBuyingActivity.tabFragments to a ViewPager. The count and the items are read from
 * the array on each call, so it must be set before the adapter is used.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class PanicBuyingPagerAdapter extends FragmentPagerAdapter {
    final PanicBuyingActivity activity;

    PanicBuyingPagerAdapter(PanicBuyingActivity activity, FragmentManager fm) {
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
}

/*
 * Serves pages and titles straight from the owning OrderTabsFragment's arrays, so fragments must
 * be filled before the adapter is set. Index i maps to fragments[i] and tabTitles[i], so both
 * arrays need the same length.
 */
package com.zenvirix.modules.smack.fragment;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class OrderTabPagerAdapter extends FragmentPagerAdapter {
    final OrderTabsFragment owner;

    OrderTabPagerAdapter(OrderTabsFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.fragments.length;
    }

    @Override
    public Fragment getItem(int i) {
        return owner.fragments[i];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.tabTitles[position];
    }

}

/*
 * Feeds a ViewPager from two parallel lists: the titles decide the page count and the tab labels,
 * and the fragment at the same index is that page's content.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CouponTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public CouponTabAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
    @Override
    public int getCount() {
        // The count comes from the titles alone, so the fragments list must hold at least as many
        // entries, or getItem throws IndexOutOfBoundsException.
        return titles.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

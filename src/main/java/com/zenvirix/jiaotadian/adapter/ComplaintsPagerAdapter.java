/*
 * Supplies a fixed list of support-library fragments to a ViewPager, one page per fragment, with
 * optional tab titles looked up by the same index.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;

import java.util.List;

public class ComplaintsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<android.support.v4.app.Fragment> fragments;
    private String[] titles;

    public ComplaintsPagerAdapter(android.support.v4.app.FragmentManager fm, Context context, List<android.support.v4.app.Fragment> list) {
        super(fm);
        // This constructor leaves titles null, so getPageTitle works only with an adapter built by
        // the four-argument constructor.
        this.fragments = list;
    }

    public ComplaintsPagerAdapter(android.support.v4.app.FragmentManager fm, Context context, List<android.support.v4.app.Fragment> list, String[] titles) {
        super(fm);
        this.fragments = list;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs at least as many entries as there are fragments.
        return titles[position];
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}

/*
 * Pager adapter that serves the activity's fragments array as pages and tabTitles as their titles,
 * both looked up by the same position. getCount uses the fragments length, so tabTitles needs at
 * least that many entries.
 */
package com.zenvirix.module.search.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 搜索结果分页适配器
 */
class SearchPagerAdapter extends FragmentPagerAdapter {
    final SearchNewActivity activity;

    SearchPagerAdapter(SearchNewActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}

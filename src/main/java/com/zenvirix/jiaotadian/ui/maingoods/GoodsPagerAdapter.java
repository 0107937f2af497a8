/*
 * Supplies a view pager with pages and tab titles taken from the goods manager activity's
 * fragments and tabTitles arrays, which are read again on each call.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class GoodsPagerAdapter extends FragmentPagerAdapter {
    final GoodsMangerActivity activity;

    GoodsPagerAdapter(GoodsMangerActivity goodsMangerActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = goodsMangerActivity;
    }

    // number of pages
    @Override
    public int getCount() {
        return this.activity.fragments.length;
    }

    // fragment shown on the given page
    @Override
    public Fragment getItem(int i) {
        return this.activity.fragments[i];
    }

    // title of the given page
    @Override
    public CharSequence getPageTitle(int i) {
        // This uses the same position as the fragments array, so tabTitles must be at least as
        // long as fragments or this call throws.
        return this.activity.tabTitles[i];
    }
}

/*
 * Pager adapter that serves SkuSelectDialog's tabFragments as its pages and titles each page with
 * specNames at the same index.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class ProductPagerAdapter extends FragmentPagerAdapter {
    final SkuSelectDialog fragment;

    ProductPagerAdapter(SkuSelectDialog fragment, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.tabFragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.tabFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // specNames must be at least as long as tabFragments, because the page count comes from
        // tabFragments alone.
        return fragment.specNames[position];
    }
}

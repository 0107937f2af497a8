package com.zenvirix.jiaotadian.fragment.goods;

import android.support.v4.app.D;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Pages come from tabFragments and titles from specNames, so both arrays must have the same
 * length.
 */
class ProductPagerAdapter extends D {
    final SkuSelectDialog fragment;

    ProductPagerAdapter(SkuSelectDialog fragment, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.fragment = fragment;
    }

    @Override
    public int a() {
        return fragment.tabFragments.length;
    }

    @Override
    public Fragment c(int position) {
        return fragment.tabFragments[position];
    }

    @Override
    public CharSequence a(int position) {
        return fragment.specNames[position];
    }
}

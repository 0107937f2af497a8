/*
 * Feeds the ViewPager the fragments and titles that CouponDialogFragment built in initTabs. It
 * reads listFragments and tabTitles live on each call, so initTabs must fill both arrays before
 * the adapter is set. The count, the item and the title all use the same index.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * ViewPager的adapter，通过getItem方法返回listFragments中正确的Fragment实例
 * <p>
 * {@link CouponDialogFragment#initTabs()}
 */
class CouponPagerAdapter extends FragmentPagerAdapter {

    final CouponDialogFragment couponFragment;

    CouponPagerAdapter(CouponDialogFragment couponFragment, FragmentManager fm) {
        super(fm);
        this.couponFragment = couponFragment;
    }

    @Override
    public int getCount() {
        return couponFragment.listFragments.length;
    }

    @Override
    public Fragment getItem(int i) {
        return couponFragment.listFragments[i];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return couponFragment.tabTitles[position];
    }
}

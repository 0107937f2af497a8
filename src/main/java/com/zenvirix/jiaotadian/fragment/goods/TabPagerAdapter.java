/*
 * Serves SpecSelectDialog's tabFragments to a pager. The count, the fragment and the title all
 * index into the owner's arrays at call time, so specNames needs at least as many entries as
 * tabFragments.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
    final SpecSelectDialog owner;

    TabPagerAdapter(SpecSelectDialog owner, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.tabFragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return owner.tabFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.specNames[position];
    }
}

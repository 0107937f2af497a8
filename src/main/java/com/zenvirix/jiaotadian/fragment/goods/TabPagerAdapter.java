package com.zenvirix.jiaotadian.fragment.goods;

import android.support.v4.app.l;
import android.support.v4.app.s;

/**
 * Pages come straight from the owner's tabFragments array, so tab count, fragments and titles stay
 * in step only if specNames is at least as long.
 */
class TabPagerAdapter extends android.support.v4.app.D {
    final SpecSelectDialog owner;

    TabPagerAdapter(SpecSelectDialog owner, s fragmentManager) {
        super(fragmentManager);
        this.owner = owner;
    }

    @Override
    public int a() {
        return owner.tabFragments.length;
    }

    @Override
    public l c(int position) {
        // Returns the shared instance rather than building a new one on each call.
        return owner.tabFragments[position];
    }

    @Override
    public CharSequence a(int position) {
        return owner.specNames[position];
    }
}

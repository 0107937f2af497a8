package com.zenvirix.jiaotadian.ui.maingoods;

import android.support.v4.app.D;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Pages through activity.tabFragments; the array must be filled before this adapter is attached,
 * since both methods read it directly.
 */
class PanicBuyingPagerAdapter extends D {
    final PanicBuyingActivity activity;

    PanicBuyingPagerAdapter(PanicBuyingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int a() {
        return activity.tabFragments.length;
    }

    @Override
    public Fragment c(int position) {
        return activity.tabFragments[position];
    }
}

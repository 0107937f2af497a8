/*
 * Pager adapter that serves the activity's fragments array directly: the page count is the array
 * length and each position returns the fragment stored at that index, so the array must be filled
 * before the pager asks for pages.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class InventoryPagerAdapter extends FragmentPagerAdapter {
    final SingleGoodsInventoryAndRecordActivity activity;
    InventoryPagerAdapter(SingleGoodsInventoryAndRecordActivity activity, FragmentManager frgManager) {
        super(frgManager);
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
}

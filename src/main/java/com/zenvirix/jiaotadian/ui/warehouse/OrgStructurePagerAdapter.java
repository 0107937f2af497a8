/*
 * Serves the activity's fragments array to a pager: the page count is the array length and page i
 * is element i, so the array must be filled before the pager asks for pages.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class OrgStructurePagerAdapter extends FragmentPagerAdapter {
    final OrgStructureMainActivity activity;

    OrgStructurePagerAdapter(OrgStructureMainActivity orgStructureMainActivity, FragmentManager mainActivity) {
        super(mainActivity);
        this.activity = orgStructureMainActivity;
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }

    @Override
    public Fragment getItem(int i) {
        return activity.fragments[i];
    }
}

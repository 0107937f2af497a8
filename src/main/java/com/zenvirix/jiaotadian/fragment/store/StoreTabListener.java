/*
 * Switches StoreFragment's content between the goods page and the StoreGongXuFragment page on tab
 * selection. Each selection runs one transaction that hides the other child and then either shows
 * the chosen child or creates and adds it to contentFrame. The children are hidden and shown, not
 * replaced, so each keeps its loaded list across switches.
 */
package com.zenvirix.jiaotadian.fragment.store;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;

import com.zenvirix.jiaotadian.R;

class StoreTabListener implements TabLayout.OnTabSelectedListener {
    final StoreFragment fragment;

    StoreTabListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the goods tab, and any other position is the StoreGongXuFragment tab.
        int position = tab.getPosition();
        FragmentTransaction fragmentTransaction = fragment.mFragmentManager.beginTransaction();
        if (position == 0) {
            // Null on the first switch back to goods when the second tab was never opened, so
            // there is nothing to hide.
            if (fragment.gongXuFragment != null) {
                fragmentTransaction.hide(fragment.gongXuFragment);
            }
            if (fragment.goodsFragment != null) {
                fragmentTransaction.show(fragment.goodsFragment);
                // Each branch commits its own transaction, so exactly one commit happens per
                // selection.
                fragmentTransaction.commit();
            } else {
                // A new child gets the parent's arguments and the same tag as the one
                // StoreFragment.initView uses.
                fragment.goodsFragment = new StoreGoodsFragment();
                fragment.goodsFragment.setArguments(fragment.getArguments());
                fragmentTransaction.add(R.id.contentFrame, fragment.goodsFragment, "StoreGoodsCategoryFragment");
                fragmentTransaction.commit();
            }
        } else {
            if (fragment.goodsFragment != null) {
                fragmentTransaction.hide(fragment.goodsFragment);
            }
            if (fragment.gongXuFragment != null) {
                fragmentTransaction.show(fragment.gongXuFragment);
                fragmentTransaction.commit();
            } else {
                // Created on the first selection of the second tab, which is when its first load
                // starts.
                fragment.gongXuFragment = new StoreGongXuFragment();
                fragment.gongXuFragment.setArguments(fragment.getArguments());
                fragmentTransaction.add(R.id.contentFrame, fragment.gongXuFragment, "StoreGongXuFragment");
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting a tab does nothing, so it does not reload the page.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

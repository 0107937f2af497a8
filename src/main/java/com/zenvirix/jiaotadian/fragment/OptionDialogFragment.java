/*
 * HolderCreator for a banner. Each createHolder call returns a new PromotionItemView built with
 * the owner's child FragmentManager.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.customview.banner.holder.HolderCreator;

import app.common.adapter.PromotionItemView;

/**
 * Pages of the home demand banner: the same supply/demand item view as the supply banner
 * (BannerPagerFactory), its dialogs hosted by the home fragment's child FragmentManager.
 */
class OptionDialogFragment implements HolderCreator {
    final HomeFragment owner;

    OptionDialogFragment(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public PromotionItemView createHolder() {
        return new PromotionItemView(owner.getChildFragmentManager());
    }
}

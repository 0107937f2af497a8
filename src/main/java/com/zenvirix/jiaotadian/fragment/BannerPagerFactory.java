/*
 * Creates banner holders: each createHolder call returns a new PromotionItemView built on the
 * owning HomeFragment's child fragment manager.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.customview.banner.holder.HolderCreator;

import app.common.adapter.PromotionItemView;

class BannerPagerFactory implements HolderCreator {
    final HomeFragment owner;

    BannerPagerFactory(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public PromotionItemView createHolder() {
        return new PromotionItemView(owner.getChildFragmentManager());
    }
}

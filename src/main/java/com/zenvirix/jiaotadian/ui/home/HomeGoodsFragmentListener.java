/*
 * Relays events from the related goods fragment to the activity's refresh layout and background
 * view.
 */
package com.zenvirix.jiaotadian.ui.home;

import com.zenvirix.jiaotadian.fragment.goods.RelatedGoodsFragment;

class HomeGoodsFragmentListener implements RelatedGoodsFragment.ResultListener {
    final HomeGoodsNewActivity activity;

    HomeGoodsFragmentListener(HomeGoodsNewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onNoMoreData() {
        // Load-more turns on only here, with auto-loading off, so the footer stays manual.
        activity.refreshLayout.setEnableLoadMore(true);
        activity.refreshLayout.setEnableAutoLoadMore(false);
        activity.refreshLayout.setNoMoreData(true);
    }

    @Override
    public void onCountChanged(int count) {
        activity.vBackground.setTranslationY(-count);
    }
}

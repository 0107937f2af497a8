/*
 * Supplies the banner with page holders; each createHolder call returns a new image holder, so no
 * holder object is shared between pages.
 */
package com.zenvirix.jiaotadian.ui.market;

import com.zenvirix.customview.banner.holder.BannerHolderCreator;

import app.base.util.holder.BannerImageHolder;

class BannerViewFactory implements BannerHolderCreator {
    final BannerInitTask owner;

    BannerViewFactory(BannerInitTask task) {
        owner = task;
    }

    @Override
    public BannerImageHolder createHolder() {
        return new BannerImageHolder();
    }
}

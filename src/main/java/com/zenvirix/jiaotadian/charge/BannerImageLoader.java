/*
 * Supplies the banner with a page holder for each page, each one drawing its advert image with
 * rounded corners.
 */
package com.zenvirix.jiaotadian.charge;

import com.zenvirix.customview.banner.holder.HolderCreator;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.customview.pager.holder.PageHolder;

import app.image.loader.ImageLoader;
import app.image.loader.holder.ImageBannerHolder;

/**
 * Each page of the top-up banner is a rounded advert image.
 */
class BannerImageLoader implements HolderCreator {
    /**
     * Kept from construction; createHolder does not read it.
     */
    final ChargeActivity activity;

    BannerImageLoader(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public PageHolder createHolder() {
        // A new holder on every call, so pages never share one; image_loading_bg shows until the
        // image arrives.
        return new ImageBannerHolder(ImageLoader.ShapeType.ROUND, R.drawable.image_loading_bg);
    }
}

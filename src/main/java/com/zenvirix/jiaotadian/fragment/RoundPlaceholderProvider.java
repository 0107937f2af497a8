/*
 * Banner holder factory that supplies RadiusImageHolder instances with the round shape and a fixed
 * placeholder drawable.
 */
package com.zenvirix.jiaotadian.fragment;

import app.common.adapter.RadiusImageHolder;
import app.image.loader.ImageLoader;

import com.zenvirix.customview.banner.holder.HolderCreator;
import com.zenvirix.jiaotadian.R;

class RoundPlaceholderProvider implements HolderCreator {
    final HomeFragment fragment;

    RoundPlaceholderProvider(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RadiusImageHolder createHolder() {
        // A new holder is created on each call, so no two banner pages share one holder.
        return new RadiusImageHolder(ImageLoader.ShapeType.ROUND, R.drawable.ic_round_background_provider);
    }
}

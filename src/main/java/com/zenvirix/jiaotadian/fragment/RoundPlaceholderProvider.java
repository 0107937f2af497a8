package com.zenvirix.jiaotadian.fragment;

import app.common.adapter.RadiusImageHolder;
import app.image.loader.ImageLoader;

import com.zenvirix.customview.image.holder.PlaceholderProvider;

/**
 * Supplies a round placeholder image for the image holder.
 */
class RoundPlaceholderProvider implements PlaceholderProvider {
    final HomeFragment fragment;

    RoundPlaceholderProvider(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RadiusImageHolder getPlaceholder() {
        return new RadiusImageHolder(ImageLoader.ShapeType.ROUND, 2131231101);
    }
}

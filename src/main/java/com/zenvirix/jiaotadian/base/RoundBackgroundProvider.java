/*
 * Banner holder factory that gives every page a rounded RadiusImageHolder with a fixed placeholder
 * drawable.
 */
package com.zenvirix.jiaotadian.base;

import app.common.adapter.RadiusImageHolder;
import app.image.loader.ImageLoader;

import com.zenvirix.customview.banner.holder.HolderCreator;
import com.zenvirix.jiaotadian.R;

class RoundBackgroundProvider implements HolderCreator {
    final RichTextWebViewActivity.UiHandler holder;
    RoundBackgroundProvider(RichTextWebViewActivity.UiHandler uiHandler) {
        holder = uiHandler;
    }

    @Override
    public RadiusImageHolder createHolder() {
        // A new holder is built on each call.
        return new RadiusImageHolder(ImageLoader.ShapeType.ROUND, R.drawable.ic_round_background_provider);
    }
}

/*
 * Supplies banner pages by handing back the one VideoHolder given at construction, so every page
 * the banner requests is that single shared holder object rather than a new one.
 */
package com.zenvirix.jiaotadian.ui.shops;

import com.zenvirix.customview.pager.holder.PageHolder;
import com.zenvirix.customview.banner.holder.ViewHolderCreator;

import app.common.adapter.VideoHolder;

/**
 * Always returns the same VideoHolder instance passed in.
 */
public final class BannerImageAdapter implements ViewHolderCreator {
    private final VideoHolder holder;

    public BannerImageAdapter(VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final PageHolder createHolder() {
        VideoHolder holder = this.holder;
        return holder;
    }
}

package com.zenvirix.jiaotadian.ui.shops;

import com.zenvirix.customview.banner.holder.ViewHolder;
import com.zenvirix.customview.banner.holder.ViewHolderCreator;

import app.common.adapter.VideoHolder;

/**
 * Always returns the same VideoHolder instance passed in, initialized again on every createHolder
 * call.
 */
public final class BannerImageAdapter implements ViewHolderCreator {
    private final VideoHolder holder;

    public BannerImageAdapter(VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final ViewHolder createHolder() {
        VideoHolder holder = this.holder;
        ShopsGoodsInfoActivity.initBannerHolder(holder);
        return holder;
    }
}

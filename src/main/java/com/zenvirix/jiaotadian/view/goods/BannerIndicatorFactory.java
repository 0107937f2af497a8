/*
 * Holder creator that setGoodsNewData passes to BannerView.setPages; each createHolder call
 * returns a new ROUND-shaped ImageBannerHolder built with one fixed drawable resource.
 */
package com.zenvirix.jiaotadian.view.goods;

import app.image.loader.ImageLoader;
import app.image.loader.holder.ImageBannerHolder;

import com.zenvirix.customview.banner.holder.BannerHolderCreator;
import com.zenvirix.jiaotadian.R;

class BannerIndicatorFactory implements BannerHolderCreator {
    final CommonBannerGoosView owner;

    BannerIndicatorFactory(CommonBannerGoosView commonBannerGoosView) {
        this.owner = commonBannerGoosView;
    }

    @Override
    public ImageBannerHolder createHolder() {
        return new ImageBannerHolder(ImageLoader.ShapeType.ROUND, R.drawable.ic_item_list_adapter);
    }
}

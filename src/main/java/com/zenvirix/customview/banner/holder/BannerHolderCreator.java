package com.zenvirix.customview.banner.holder;

/**
 * 轮播图片页的创建者，同{@link HolderCreator}
 */
public interface BannerHolderCreator extends HolderCreator {
}

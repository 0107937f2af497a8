package com.zenvirix.customview.banner.holder;

/**
 * 轮播页的创建者，同{@link HolderCreator}
 */
public interface ViewHolderCreator extends HolderCreator {
}

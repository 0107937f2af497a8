package com.zenvirix.customview.adapter.holder;

import com.zenvirix.customview.pager.holder.PageHolder;

/**
 * 列表/轮播中一项的视图，同{@link PageHolder}
 */
public interface ItemView<T> extends PageHolder<T> {
}

/*
 * Factory the banner adapter calls for a new holder on each page.
 */
package com.zenvirix.customview.banner.holder;

import com.zenvirix.customview.pager.holder.PageHolder;

/**
 * 为轮播的每一页创建视图
 */
public interface HolderCreator {

    PageHolder createHolder();
}

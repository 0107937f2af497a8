/*
 * Two-step contract for a page or item: createView builds the view, then bind fills it with the
 * data at a position.
 */
package com.zenvirix.customview.pager.holder;

import android.content.Context;
import android.view.View;

/**
 * 一页（或一项）的视图：先创建视图，再绑定第position项数据
 */
public interface PageHolder<T> {

    View createView(Context context);

    void bind(Context context, int position, T data);
}

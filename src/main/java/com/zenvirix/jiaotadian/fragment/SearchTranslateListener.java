package com.zenvirix.jiaotadian.fragment;

import com.scwang.smart.refresh.layout.a.d_2;
import com.scwang.smart.refresh.layout.d.c_2;

/**
 * Keeps the search bar following the pull-to-refresh header by moving it by the drag offset in
 * pixels.
 */
class SearchTranslateListener extends c_2 {
    final MainNewFragment fragment;
    SearchTranslateListener(MainNewFragment fragment) {this.fragment = fragment;}
    @Override
    public void a(d_2 refreshLayout, boolean isDragging,
                         float percent, int offset, int headerHeight, int maxDragHeight) {
        fragment.homeSearchView.setTranslationY(offset);
    }
}

package com.zenvirix.jiaotadian.fragment;

import com.scwang.smart.refresh.layout.a.d_2;
import com.scwang.smart.refresh.layout.d.c_2;

/**
 * Keeps the top bar moving with the pull-to-refresh header so it slides down by the same offset
 * while dragging.
 */
class HeaderTranslateListener extends c_2 {
    final HomeFragment fragment;


    HeaderTranslateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(d_2 header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        this.fragment.topContainer.setTranslationY(offset);
    }
}

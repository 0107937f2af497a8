/*
 * Moves the home fragment's top container vertically by the refresh header's current offset while
 * the header is pulled or springs back.
 */
package com.zenvirix.jiaotadian.fragment;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

class HeaderTranslateListener extends SimpleMultiListener {
    final HomeFragment fragment;


    HeaderTranslateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        this.fragment.topContainer.setTranslationY(offset);
    }
}

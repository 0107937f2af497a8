/*
 * Moves the home search view down along with the refresh header as it is pulled, using the header
 * offset in pixels as the translation.
 */
package com.zenvirix.jiaotadian.fragment;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

class SearchTranslateListener extends SimpleMultiListener {
    final MainNewFragment fragment;
    SearchTranslateListener(MainNewFragment fragment) {this.fragment = fragment;}
    @Override
    public void onHeaderMoving(RefreshHeader refreshLayout, boolean isDragging,
                         float percent, int offset, int headerHeight, int maxDragHeight) {
        fragment.homeSearchView.setTranslationY(offset);
    }
}

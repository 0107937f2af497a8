/*
 * Moves the header image horizontally in step with the category list's horizontal scroll, like a
 * scroll indicator.
 */
package com.zenvirix.jiaotadian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

class ScrollTranslateListener extends RecyclerView.OnScrollListener {
    final HomeFragment fragment;

    ScrollTranslateListener(HomeFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // If the content fits within the list, this range is zero or negative, and the ratio below
        // is taken as zero.
        float scrollRange = this.fragment.categoryList.computeHorizontalScrollRange() - this.fragment.categoryList.getMeasuredWidth();
        // The offset accumulates every dx and is never reset here. Example: offset 150 over a
        // range of 600 gives a ratio of 0.25; with a 200 px track the image moves 50 px.
        this.fragment.menuScrollOffset += (float) dx;
        float ratio = scrollRange > 0f ? this.fragment.menuScrollOffset / scrollRange : 0f;
        // The track is the parent's width minus the image width, so a ratio of 1 puts the image at
        // the right edge.
        int trackWidth = ((ViewGroup) this.fragment.headerImage.getParent()).getWidth() - this.fragment.headerImage.getWidth();
        this.fragment.headerImage.setTranslationX(trackWidth * ratio);
    }
}

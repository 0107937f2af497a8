/*
 * Sets horizontal item offsets for a two-column grid, based on the item's span position and its
 * adapter view type.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpacingDecoration extends RecyclerView.ItemDecoration {
    final int spacing;
    final int width;
    final RelatedGoodsFragment outer;

    SpacingDecoration(RelatedGoodsFragment outer, int spacing, int width) {
        this.outer = outer;
        this.spacing = spacing;
        this.width = width;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();
        int viewPosition = layoutParams.getViewAdapterPosition();
        int viewType = this.outer.adapter.getItemViewType(viewPosition);
        // View types 273 and 819 get no side offsets. Other items in an even span get spacing on
        // the left and half of width on the right, and odd spans get the mirror. For example,
        // spacing 20 and width 10 give offsets of 20 and 5.
        if (viewType == 273 || viewType == 819) {
            outRect.left = 0;
            outRect.right = 0;
        } else if (spanIndex % 2 == 0) {
            outRect.left = this.spacing;
            outRect.right = this.width / 2;
        } else {
            outRect.right = this.spacing;
            outRect.left = this.width / 2;
        }
    }
}

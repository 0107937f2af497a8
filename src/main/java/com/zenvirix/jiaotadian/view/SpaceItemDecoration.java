/*
 * RecyclerView decoration that pads every item by half the horizontal spacing on the left and
 * right and half the vertical spacing on the top and bottom. Two neighbouring items therefore end
 * up a full spacing apart.
 */
package com.zenvirix.jiaotadian.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 类描述：条目四周的间距，左右各留一半的横向间距，上下各留一半的纵向间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int space) {
        this(space, space);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops an odd remainder: a space of 20 gives 10 per side and 20 between
        // items, while 15 gives 7 per side and only 14 between.
        outRect.set(horizontalSpace / 2, verticalSpace / 2, horizontalSpace / 2, verticalSpace / 2);
    }
}

/*
 * Works only from the adapter position and the GridLayoutManager span count, treating every item
 * as one column wide; any other layout manager counts as a single column.
 */
package com.zenvirix.jiaotadian.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 类描述：网格列表的行列间距
 * 列与列之间留 horizontalSpace，行与行之间留 verticalSpace，四周不留。
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public GridSpaceDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each column gives up the same width, so the cells stay equally wide.
        outRect.left = column * horizontalSpace / spanCount;
        // Example: 3 columns and horizontalSpace 30 give (left, right) pairs of (0, 20), (10, 10)
        // and (20, 0). Each cell loses 20 px, and every gap between neighbours adds up to 30.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalSpace;
        }
    }
}

/*
 * Reserves gaps around the items of a RecyclerView grid and paints them with a dark divider
 * colour. getItemOffsets decides which sides of an item get a gap from its position, the span
 * count and the adapter's item count, using isLastRow and isLastColumn. onDraw then paints one
 * strip below and one strip to the right of every visible child. The drawable and its thickness
 * are fixed when the decoration is built.
 */
package com.albetia.hhbaseutils.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.R;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Divider thickness in pixels. It is used for both the reserved offsets and the painted
     * strips, so the two line up.
     */
    private int dividerSize = 0;

    public GridDividerDecoration(Context context) {
        divider = new ColorDrawable(context.getResources().getColor(R.color.black_light));
        dividerSize = DensityUtils.dip2px(context, 3.0f);
    }

    /**
     * ItemDecoration.onDraw runs before the children draw, so a strip that overlaps a child ends
     * up beneath it.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVerticalDividers(c, parent);
        drawHorizontalDividers(c, parent);
    }


    /**
     * Paints a strip dividerSize tall under each visible child. The strip runs from the child's
     * left margin edge to dividerSize past its right margin, which also fills the corner where a
     * bottom gap meets a right gap.
     */
    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        // getChildCount counts only the views currently laid out, not all adapter items.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + dividerSize;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }


    /**
     * Paints a strip dividerSize wide to the right of each visible child, spanning its height
     * including the top and bottom margins.
     */
    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }


    /**
     * 获取列数
     * @param parent：RecyclerView
     */
    private int getSpanCount(RecyclerView parent){
        // Stays -1 when the layout manager is neither grid kind. Both isLast checks then take no
        // branch and return false, so every item gets both gaps.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager){
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            }else if (layoutManager instanceof StaggeredGridLayoutManager){
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }
        return spanCount;
    }

    /**
     * 是否最后一行
     * @param parent:RecyclerView
     * @param position：当前行的position
     * @param spanCount：列数
     * @param childCount：条目总数
     */
    private boolean isLastRow(RecyclerView parent, int position, int spanCount, int childCount) {
        // For a vertical grid, the last row starts at childCount - childCount % spanCount. For
        // example, 10 items in 3 columns give 10 - 1 = 9, so only position 9 counts as the last
        // row.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            //最后一行首个条目的位置
            childCount = childCount - childCount % spanCount;
            if (position >= childCount)//如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (position >= childCount)
                    return true;
            } else {
                // In a horizontal staggered grid the roles swap, so the item in the last span of
                // each column counts as last row. With spanCount 3, that is positions 2, 5 and 8.
                if ((position + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int position, int spanCount, int childCount) {
        // With spanCount 3 in a vertical layout, positions 2, 5 and 8 end their rows and count as
        // last column.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            //如果是最后一列，则不需要绘制右边
            if ((position + 1) % spanCount == 0)
                return true;

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((position + 1) % spanCount == 0) //如果是最后一列，则不需要绘制右边
                    return true;
            } else {
                // Horizontal staggered grids swap rows and columns, so the last column starts at
                // childCount - childCount % spanCount. For example, 7 items with spanCount 3 give
                // 6.
                childCount = childCount - childCount % spanCount;
                if (position >= childCount) //如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        // Uses the adapter's full item count, not the visible children, so the offsets depend only
        // on the position.
        int childCount = parent.getAdapter().getItemCount();
        // The last-row check runs first. So in a 10-item, 3-column grid, position 9 keeps its
        // right gap and loses only the bottom one.
        if (isLastRow(parent,itemPosition,spanCount,childCount)){//如果是最后一行，则不需要绘制底部(因为是底部间隔)
            outRect.set(0, 0, dividerSize, 0);
        }else  if (isLastColumn(parent, itemPosition, spanCount, childCount)) {//如果是最后一列，则不需要绘制右边(因为是右边间隔)
            outRect.set(0, 0, 0, dividerSize);
        } else {
            // Interior items reserve dividerSize on the right and bottom only, matching the two
            // strips onDraw paints.
            outRect.set(0, 0, dividerSize, dividerSize);
        }
    }
}

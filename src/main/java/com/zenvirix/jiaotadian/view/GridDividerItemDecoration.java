/*
 * Spaces the cells of a RecyclerView grid by a divider drawable's size and paints vertical and
 * horizontal lines in those gaps. It uses the layout manager's plain span count as the column
 * count for every item. getItemOffsets hands each item a share of the gaps so all columns shrink
 * equally. onDraw then walks the attached children, placing vertical lines and then horizontal
 * lines over them from each child's decorated bounds. includeEdges adds border gaps and lines
 * around the whole grid.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};//分割线属性，该属性在android.R.attr类中
    /**
     * Its intrinsic height is the line thickness used in drawHorizontalDividers.
     */
    private Drawable horizontalDivider; // 水平分隔线
    /**
     * Its intrinsic width is the column gap and its intrinsic height the row gap used by
     * getItemOffsets; the width is also the vertical line thickness.
     */
    private Drawable verticalDivider; // 垂直分隔线
    private boolean includeEdges = false; // 是否绘制边缘部分的分割线
    /**
     * Scratch rectangle filled with each child's decorated bounds during both draw passes.
     */
    private Rect tempRect = new Rect();

    /**
     * 使用系统 listDivider 的分割线
     *
     * @param context      上下文
     * @param includeEdges 是否包含头尾
     */
    public GridDividerItemDecoration(Context context, boolean includeEdges) {
        this.includeEdges = includeEdges;
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        horizontalDivider = styledAttributes.getDrawable(0);
        verticalDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

    }

    public void setVerticalDivider(Drawable verticalDivider) {
        this.verticalDivider = verticalDivider;
    }

    public void setHorizontalDivider(Drawable horizontalDivider) {
        this.horizontalDivider = horizontalDivider;
    }

    /**
     * Returns the layout manager's column count regardless of any item's span size. Layout
     * managers other than the two grid types give -1.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // 判断是否属于GridLayoutManager
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            spanCount = staggeredGridLayoutManager.getSpanCount();
        }
        return spanCount;
    }

    /**
     * @return true when the item at `position` is in the first row
     */
    private boolean isFirstRow(int position, int spanCount) {
        return position < spanCount;
    }

    /**
     * @return true when the item at `position` is the last one of its row or of the list
     */
    private boolean isLastInRow(int position, int spanCount, int itemCount) {
        // With spanCount 3 and itemCount 5, positions 2 and 4 qualify: the first ends a row and
        // the second is the final item.
        return ((position + 1) % spanCount == 0 || position + 1 == itemCount);
    }

    /**
     * With itemCount 8 and spanCount 3, the remainder is 2, so positions 6 and 7 qualify and
     * position 5 does not (2 >= 3 fails). With itemCount 9, positions 6 to 8 qualify through the
     * zero-remainder branch.
     */
    private boolean isInLastRow(int position, int itemCount, int spanCount) {

        if (position < itemCount) {
            if ((itemCount % spanCount == 0 && position >= itemCount - spanCount) || (itemCount % spanCount >= itemCount - position)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The item gets no spacing only when neither drawable is set.
        if (horizontalDivider == null && verticalDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int itemCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);

        int column = position % spanCount;

        // The vertical drawable sets both gaps: its width is the column gap here, and its height
        // below is the row gap.
        int dividerThickness = verticalDivider.getIntrinsicWidth();

        // Example with thickness 4 and 4 columns. With edges, needed = 5*4/4 = 5 and the columns
        // get (4,1), (3,2), (2,3), (1,4), so every gap, borders included, is 4. Without edges,
        // needed = 3*4/4 = 3 and the columns get (0,3), (1,2), (2,1), (3,0), so the inner gaps are
        // 4 and the borders 0.
        int dividerThicknessNeeded = (spanCount + (includeEdges ? 1 : -1)) * dividerThickness / spanCount;
        int left = (includeEdges) ? ((column + 1) * dividerThickness - column * dividerThicknessNeeded)
                : (column * (dividerThickness - dividerThicknessNeeded));
        int right = dividerThicknessNeeded - left;

        int dividerHeight = verticalDivider.getIntrinsicHeight();
        // Half the row gap goes on each side of an internal row boundary. The first and last rows
        // take the full height with edges and nothing without.
        int top = (includeEdges) ? ((isFirstRow(position, spanCount)) ? dividerHeight : dividerHeight / 2)
                : ((isFirstRow(position, spanCount)) ? 0 : dividerHeight / 2);
        int bottom = (includeEdges) ? ((isInLastRow(position, itemCount, spanCount)) ? dividerHeight : dividerHeight / 2)
                : ((isInLastRow(position, itemCount, spanCount)) ? 0 : dividerHeight / 2);

        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Both drawables must be present before anything is drawn.
        if (horizontalDivider == null || verticalDivider == null) {
            return;
        }
        drawVerticalDividers(canvas, parent);
        drawHorizontalDividers(canvas, parent);
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        canvas.save();
        int itemCount = parent.getAdapter().getItemCount();
        int left;
        int right;
        int top;
        int bottom;
        int spanCount = getSpanCount(parent);
        // Column width is computed once per pass from the content area; for example, 1080 width
        // minus 2×20 padding over 4 spans gives 260.
        int divderWidth = (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / spanCount;
        int dividerThickness = horizontalDivider.getIntrinsicHeight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            parent.getDecoratedBoundsWithMargins(child, tempRect);
            left = tempRect.left;
            right = left + divderWidth;
            top = tempRect.bottom;
            // Between rows the line straddles the decorated bottom by half its thickness on each
            // side. In the last row it sits inside the full bottom gap with edges, or starts at
            // the bottom without them.
            top = isInLastRow(position, itemCount, spanCount) ? ((includeEdges) ? (top - dividerThickness) : top) : (top - dividerThickness / 2);
            // Without edges, the last spanCount positions get a zero-height line.
            bottom = (position >= itemCount - spanCount && !includeEdges) ? top : (top + dividerThickness);
            horizontalDivider.setBounds(left, top, right, bottom);
            horizontalDivider.draw(canvas);
            // With edges, first-row items also draw a line across their full-height top gap.
            if (isFirstRow(position, spanCount) && includeEdges) {
                top = tempRect.top;
                horizontalDivider.setBounds(left, top, right, top + dividerThickness);
                horizontalDivider.draw(canvas);
            }
        }

        canvas.restore();
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        canvas.save();

        int top;
        int bottom;
        int left;
        int right;
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        // Span count, column width and per-item gap share are shared by all children, so they are
        // computed once before the loop.
        int divderWidth = (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / spanCount;
        int dividerThickness = verticalDivider.getIntrinsicWidth();
        // vertical dividers can be drawn in two cases:
        // 1. include edges: all vertical dividers are drawn, including both outer edges
        // 2. exclude edges: only the internal vertical lines need to be drawn
        int divderThicknessNeeded = (spanCount + (includeEdges ? 1 : -1)) * dividerThickness / spanCount;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Decorated bounds include each item's offsets, so their left edge is the start of
            // this item's left gap.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, tempRect);
            top = tempRect.top;
            bottom = tempRect.bottom;
            int position = parent.getChildAdapterPosition(child);
            // Without edges, the line is lengthened by half a horizontal thickness for the
            // position spanCount before itemCount. It is shortened by that amount for positions
            // after itemCount - spanCount whose column exceeds itemCount % spanCount.
            if (!includeEdges) {
                if ((position + spanCount) == itemCount) {
                    bottom = tempRect.bottom + horizontalDivider.getIntrinsicHeight() / 2;
                } else {
                    final int reminder = itemCount % spanCount;
                    if (reminder != 0 && reminder < position % spanCount && position > itemCount - spanCount) {
                        bottom = tempRect.bottom - horizontalDivider.getIntrinsicHeight() / 2;
                    }
                }
            }
            // vertical dividers are positioned in the beginning of the child views
            if (includeEdges) {
                // With thickness 4 and needed 5, column 2 has a left inset of 2, so left = child
                // left - 2 - 1*2 = child left - 4, and the line fills the gap up to the child's
                // left edge.
                left = tempRect.left - (divderThicknessNeeded - dividerThickness) * (position % spanCount);
                right = left + dividerThickness;
            } else {
                // Without edges, using thickness 4 and needed 3, column 2 has an inset of 2, so
                // left = child left - 2 - (4 - 2) = child left - 4. Column 0 gets a zero-width
                // line.
                left = tempRect.left - (dividerThickness - (dividerThickness - divderThicknessNeeded) * (position % spanCount));
                right = left + ((position % spanCount == 0) ? 0 : dividerThickness);
            }

            verticalDivider.setBounds(left, top, right, bottom);
            verticalDivider.draw(canvas);
            // With edges, the item ending a row, or the final item, also draws the closing line on
            // its right.
            if (includeEdges && isLastInRow(position, spanCount, itemCount)) {
                if ((position + 1) % spanCount == 0) {
                    // A full row closes flush with the right padding. A partial last row closes
                    // one column width, less the per-column shift, right of this item's line.
                    left = parent.getWidth() - parent.getPaddingRight() - dividerThickness;
                } else {
                    left = left + (divderWidth) - (divderThicknessNeeded - dividerThickness);
                }
                right = left + dividerThickness;
                verticalDivider.setBounds(left, top, right, bottom);
                verticalDivider.draw(canvas);
            }
        }

        canvas.restore();
    }

}

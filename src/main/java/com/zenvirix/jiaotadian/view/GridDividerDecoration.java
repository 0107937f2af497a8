/*
 * Spaces RecyclerView grid cells by a divider drawable's size and paints vertical and horizontal
 * lines into those gaps. getItemOffsets splits each gap between neighbouring cells so that every
 * column loses the same total width. onDraw then draws vertical lines first and horizontal lines
 * over them, placing each line from the child's decorated bounds. includeEdges decides whether the
 * outer border of the grid also gets space and lines. Both drawables start as the theme's
 * listDivider and can be replaced through the setters.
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

/**
 * A {@link RecyclerView.ItemDecoration} that can be used for a Drawable dividers between gridview items
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration  {
    /**
     * Read once in the constructor; index 0 of the styled attributes is this listDivider entry.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};//分割线属性，该属性在android.R.attr类中

    private Drawable horizontalDivider; // 水平分隔线

    private Drawable verticalDivider; // 垂直分隔线

    /**
     * When true, the outer left, right, top and bottom of the grid get a full-thickness gap and
     * line. When false, only internal gaps do.
     */
    private boolean includeEdges = false; // 是否绘制边缘部分的分割线
    /**
     * Reused by both draw passes to receive each child's decorated bounds, so no Rect is allocated
     * per child.
     */
    private Rect tempRect = new Rect();

    public GridDividerDecoration(Context context, boolean includeEdges) {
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
     * For GridLayoutManager the result is how many cells of this position's span size fit in a
     * row; for example, span count 4 and span size 2 give 2. For StaggeredGridLayoutManager it is
     * the raw span count, and for any other layout manager it is -1.
     */
    private int getItemSpanCount(RecyclerView parent, int position) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            int spanSize = grid.getSpanSizeLookup().getSpanSize(position);
            spanCount = grid.getSpanCount() / spanSize;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) layoutManager;
            spanCount = grid.getSpanCount();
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
        return ((position + 1) % spanCount == 0 || position + 1 == itemCount);
    }

    /**
     * With itemCount 7 and spanCount 3, the remainder is 1, so only position 6 qualifies (1 >= 7 -
     * 6). With itemCount 6 the remainder is 0, and positions 3 to 5 qualify. A position at or past
     * itemCount is never in the last row.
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
        // Spacing is skipped only when both drawables are null; the sizes below are read from
        // verticalDivider.
        if (horizontalDivider == null && verticalDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int itemCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getItemSpanCount(parent, position);

        int column = position % spanCount;

        // The vertical drawable's width serves as the vertical gap width, as in
        // drawVerticalDividers, and its height as the row gap.
        int dividerThickness = verticalDivider.getIntrinsicWidth();

        // Per-item share of the horizontal gap space. With edges there are spanCount + 1 gaps, and
        // without them spanCount - 1; either way they are spread over spanCount items using
        // integer division.
        int dividerThicknessNeeded = (spanCount + (includeEdges ? 1 : -1)) * dividerThickness / spanCount;
        // Example with thickness 6 and 3 columns. With edges, needed is 8 and the (left, right)
        // pairs are (6,2), (4,4), (2,6), giving gaps of 6 everywhere including both borders.
        // Without edges, needed is 4 and the pairs are (0,4), (2,2), (4,0), so the inner gaps are
        // 6 and the borders 0. Every column loses exactly needed pixels.
        int left = (includeEdges) ? ((column + 1) * dividerThickness - column * dividerThicknessNeeded)
                : (column * (dividerThickness - dividerThicknessNeeded));
        int right = dividerThicknessNeeded - left;

        int dividerHeight = verticalDivider.getIntrinsicHeight();
        // Rows take half the gap on each side, so two adjacent rows add up to one divider height.
        // The first and last rows get the full height with edges and 0 without.
        int top = (includeEdges) ? ((isFirstRow(position, spanCount)) ? dividerHeight : dividerHeight / 2)
                : ((isFirstRow(position, spanCount)) ? 0 : dividerHeight / 2);
        int bottom = (includeEdges) ? ((isInLastRow(position, itemCount, spanCount)) ? dividerHeight : dividerHeight / 2)
                : ((isInLastRow(position, itemCount, spanCount)) ? 0 : dividerHeight / 2);

        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Drawing needs both drawables, unlike getItemOffsets, which skips only when both are
        // missing.
        if (horizontalDivider == null || verticalDivider == null) {
            return;
        }
        // Vertical lines go first so that horizontal lines are painted over the crossings.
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
        int dividerThickness = horizontalDivider.getIntrinsicHeight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int spanCount = getItemSpanCount(parent, i);
            // Each horizontal line spans one column width of the content area (width minus
            // horizontal padding), starting at the decorated left edge.
            int divderWidth = (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / spanCount;
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Decorated bounds include the offsets from getItemOffsets, so their bottom is the end
            // of this item's share of the row gap.
            parent.getDecoratedBoundsWithMargins(child, tempRect);
            left = tempRect.left;
            right = left + divderWidth;
            top = tempRect.bottom;
            // Between rows the line is centred on the decorated bottom, covering this item's lower
            // half-gap and the next row's upper half-gap. In the last row with edges, the line
            // fills the full bottom gap; without edges it starts at the decorated bottom.
            top = isInLastRow(position, itemCount, spanCount) ? ((includeEdges) ? (top - dividerThickness) : top) : (top - dividerThickness / 2);
            // Without edges, the last spanCount positions get bottom equal to top, which is a
            // zero-height line.
            bottom = (position >= itemCount - spanCount && !includeEdges) ? top : (top + dividerThickness);
            horizontalDivider.setBounds(left, top, right, bottom);
            horizontalDivider.draw(canvas);
            // With edges, the first row also gets a line across its top gap, which getItemOffsets
            // reserved at full divider height.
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

        int itemCount = parent.getAdapter().getItemCount();
        int dividerThickness = verticalDivider.getIntrinsicWidth();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int spanCount = getItemSpanCount(parent, i);
            int divderWidth = (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / spanCount;
            // vertical dividers can be drawn in two cases:
            // 1. include edges: all vertical dividers are drawn, including both outer edges
            // 2. exclude edges: only the internal vertical lines need to be drawn
            int divderThicknessNeeded = (spanCount + (includeEdges ? 1 : -1)) * dividerThickness / spanCount;

            final View child = parent.getChildAt(i);
            // These bounds come from the layout manager's getDecoratedBoundsWithMargins, whereas
            // the horizontal pass calls the RecyclerView method of the same name.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, tempRect);
            top = tempRect.top;
            bottom = tempRect.bottom;
            int position = parent.getChildAdapterPosition(child);
            // Without edges, the line length changes near the end of the grid. It is extended by
            // half the horizontal divider height for the position exactly spanCount before
            // itemCount. It is shortened by the same amount for positions after itemCount -
            // spanCount whose column exceeds itemCount % spanCount.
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
                // Subtracting (needed - thickness) per column puts the line in the gap just left
                // of the child. With thickness 6 and needed 8, column 1 has a 4 px left inset, so
                // left = child left - 4 - 2 = child left - 6, and the line ends at the child's
                // left edge.
                left = tempRect.left - (divderThicknessNeeded - dividerThickness) * (position % spanCount);
                right = left + dividerThickness;
            } else {
                // Without edges the same idea uses (thickness - needed) per column. Column 0 gets
                // a zero-width line because the grid has no left border gap.
                left = tempRect.left - (dividerThickness - (dividerThickness - divderThicknessNeeded) * (position % spanCount));
                right = left + ((position % spanCount == 0) ? 0 : dividerThickness);
            }

            verticalDivider.setBounds(left, top, right, bottom);
            verticalDivider.draw(canvas);
            // With edges, the item that ends a row, or the final item, also draws a line on its
            // right side.
            if (includeEdges && isLastInRow(position, spanCount, itemCount)) {
                if ((position + 1) % spanCount == 0) {
                    // A full row's closing line sits flush with the right padding. For a final
                    // item in a partial row, the line is placed one column width, less the
                    // per-column shift, to the right of this item's left line.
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

/*
 * Item decoration for a list that reserves a strip below each item and fills it with a light grey
 * rectangle. The rectangle spans the list width minus padding and the optional left and right
 * insets. getItemOffsets makes the room and onDraw paints into it, while showLastDivider decides
 * whether the final item gets either.
 */
package com.zenvirix.jiaotadian.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.common.DensityUtil;

/**
 * recyclerview　画线分割线
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;//画笔
    /**
     * Stored in dp, and every use passes it through DensityUtil.dpToPx with the list's context.
     * The same holds for the two offsets below.
     */
    private int dividerHeight;//分割线高度，请用dp

    private int leftOffset;//左边偏移
    private int rightOffset;//右边偏移
    /**
     * When false, the last adapter position gets no offset and the last attached child gets no
     * drawn strip.
     */
    private boolean showLastDivider = false;

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    public ColorDividerDecoration(int dividerHeight) {
        super();
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint();

        dividerPaint.setColor(Color.parseColor("#F7F7F7"));
        leftOffset = 0;
        rightOffset = 0;
    }

    /**
     * Defaults to a 1 dp divider with no side insets.
     */
    public ColorDividerDecoration() {
        super();
        this.dividerHeight = 1;
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#F7F7F7"));
        leftOffset = 0;
        rightOffset = 0;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        //分割线条数
        int dividerCount = parent.getChildCount();
        // With no attached children the count becomes -1, and the loop below does not run.
        if (!showLastDivider) {
            dividerCount -= 1;
        }
        //分割线起始x坐标
        int left = parent.getPaddingLeft() + DensityUtil.dpToPx(parent.getContext(), leftOffset);
        int right = parent.getWidth() - parent.getPaddingRight() - DensityUtil.dpToPx(parent.getContext(), rightOffset);
        for (int i = 0; i < dividerCount; i++) {
            View child = parent.getChildAt(i);
            //分割线起始y坐标
            c.drawRect(left, child.getBottom(), right, child.getBottom() + DensityUtil.dpToPx(parent.getContext(), dividerHeight), dividerPaint);
        }

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Only the last adapter position is cleared. Every other item gets just its bottom set,
        // and the remaining sides are left untouched.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1 && !showLastDivider) {
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = 0;
            return;
        }

        outRect.bottom = DensityUtil.dpToPx(parent.getContext(), dividerHeight);
    }

}

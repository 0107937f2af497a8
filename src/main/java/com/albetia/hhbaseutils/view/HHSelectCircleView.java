/*
 * Row of round dots used as a page indicator. addCircles appends 6 dp dots with 4 dp side margins
 * and highlights the first. setSelectPosition repaints every dot: dark for the chosen index, light
 * for the rest.
 */
package com.albetia.hhbaseutils.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.DensityUtils;

/**
 * 分页圆点指示器：当前页为深色圆点，其他为浅色
 */
public class HHSelectCircleView extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFF666666;
    private static final int COLOR_NORMAL = 0xFFCCCCCC;

    public HHSelectCircleView(Context context) {
        this(context, null);
    }

    public HHSelectCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 添加count个圆点，第一个为当前页
     */
    public void addCircles(int count) {
        int size = DensityUtils.dpToPx(getContext(), 6);
        int margin = DensityUtils.dpToPx(getContext(), 4);
        for (int i = 0; i < count; i++) {
            View circle = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(circle, params);
        }
        // Repeated calls append more dots to the existing ones, and each call reselects index 0.
        setSelectPosition(0);
    }

    public void addChild(int count) {
        addCircles(count);
    }

    /**
     * An index outside the dots, such as -1, leaves every dot light.
     */
    public void setSelectPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable instead of sharing one instance.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackground(circle);
        }
    }
}

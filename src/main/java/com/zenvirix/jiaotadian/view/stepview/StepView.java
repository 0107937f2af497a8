/*
 * Draws STEP_COUNT dots across the view's width, joined by line segments, all sized from the
 * view's height. setStep stores the current step and redraws. In onDraw, dots with index below
 * step, and the segments leading into them, get the accent colour, and the rest are grey.
 */
package com.zenvirix.jiaotadian.view.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 类描述：步骤进度条
 * 横排若干个圆点，用线连起来；前 step 个（含当前步）为完成色，其余为灰色。
 */
public class StepView extends View {
    private static final int STEP_COUNT = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    public StepView(Context context) {
        super(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param step 当前步骤，从 1 开始
     */
    public void setStep(int step) {
        this.step = step;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float y = getHeight() / 2f;
        // The first and last dots touch the edges: width 300 with radius 10 gives spacing (300 -
        // 20) / 3, about 93.3.
        float spacing = (getWidth() - 2 * radius) / (STEP_COUNT - 1);
        paint.setStrokeWidth(radius / 2);
        for (int i = 0; i < STEP_COUNT; i++) {
            float x = radius + spacing * i;
            // step counts from 1, so step 2 colours dots 0 and 1; step 0 leaves all grey and any
            // step above 4 colours them all.
            int color = i < step ? Color.parseColor("#E94F3C") : Color.parseColor("#CCCCCC");
            paint.setColor(color);
            if (i > 0) {
                // Each segment joins the previous dot to this one and takes this dot's colour, so
                // the line into the current step is coloured too.
                canvas.drawLine(x - spacing, y, x, y, paint);
            }
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}

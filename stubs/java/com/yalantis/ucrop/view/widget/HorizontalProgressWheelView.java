// Stand-in for com.yalantis.ucrop.view.widget.HorizontalProgressWheelView (uCrop, not served
// here): a row of tick lines that is dragged sideways, reporting start, each step and end of the
// drag to its ScrollingListener.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(float delta, float totalDistance);

        void onScrollEnd();
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineSpacing;
    private ScrollingListener scrollingListener;
    private float lastTouchedPosition;
    private float totalScrollDistance;

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineSpacing = 8 * density;
        linePaint.setStrokeWidth(density);
        linePaint.setColor(0xffb0b0b0);
    }

    public void setScrollingListener(ScrollingListener listener) {
        scrollingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedPosition = event.getX();
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getX() - lastTouchedPosition;
                if (distance != 0) {
                    totalScrollDistance -= distance;
                    postInvalidate();
                    lastTouchedPosition = event.getX();
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(-distance, totalScrollDistance);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float offset = totalScrollDistance % lineSpacing;
        float top = getHeight() / 4f;
        float bottom = getHeight() * 3 / 4f;
        // All lines are drawn evenly in one colour, whereas uCrop's wheel fades them toward the
        // edges and draws a highlighted middle line.
        for (float x = -offset; x < getWidth(); x += lineSpacing) {
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
    }
}

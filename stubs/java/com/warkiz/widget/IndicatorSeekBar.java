// Stand-in for com.warkiz.widget.IndicatorSeekBar (not served here): a seek bar from min to max
// divided by tick marks; dragging moves the thumb to the nearest tick and reports it through
// OnSeekChangeListener. The indicator's top content view is kept but not shown in a popup.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class IndicatorSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Indicator indicator;
    private OnSeekChangeListener listener;
    private float min;
    private float max = 100;
    private float progress;
    private int tickCount;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only these five attributes are read here; the library also reads colors, sizes and
        // texts, so those set in layouts have no effect.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        min = a.getFloat(R.styleable.IndicatorSeekBar_isb_min, 0);
        max = a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100);
        progress = a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, min);
        tickCount = a.getInt(R.styleable.IndicatorSeekBar_isb_ticks_count, 0);
        int topLayout = a.getResourceId(R.styleable.IndicatorSeekBar_isb_indicator_top_content_layout, 0);
        a.recycle();
        View top = topLayout != 0 ? LayoutInflater.from(context).inflate(topLayout, null) : new TextView(context);
        indicator = new Indicator(top);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xffd7d7d7);
        trackPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(0xffff9c00);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setMin(float min) {
        this.min = min;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private float trackLeft() {
        return getPaddingLeft() + getHeight() / 2f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - getHeight() / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed 30dp height is asked for; the library sizes itself from its thumb, ticks and
        // texts.
        int height = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = trackLeft();
        float right = trackRight();
        canvas.drawLine(left, y, right, y, trackPaint);
        for (int i = 0; tickCount > 1 && i < tickCount; i++) {
            canvas.drawCircle(left + (right - left) * i / (tickCount - 1), y, trackPaint.getStrokeWidth() * 1.5f, trackPaint);
        }
        float ratio = max > min ? (progress - min) / (max - min) : 0;
        canvas.drawCircle(left + (right - left) * ratio, y, getHeight() / 3f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the thumb to the touched place, on the nearest tick when there are ticks. */
    private void seekTo(float x) {
        float width = trackRight() - trackLeft();
        float ratio = width > 0 ? Math.max(0, Math.min(1, (x - trackLeft()) / width)) : 0;
        if (tickCount > 1) {
            ratio = Math.round(ratio * (tickCount - 1)) / (float) (tickCount - 1);
        }
        float value = min + (max - min) * ratio;
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            SeekParams params = new SeekParams(this);
            // Only these three fields are filled; the library also sets the thumb position and
            // tick text.
            params.progress = Math.round(value);
            params.progressFloat = value;
            params.fromUser = true;
            listener.onSeeking(params);
        }
    }
}

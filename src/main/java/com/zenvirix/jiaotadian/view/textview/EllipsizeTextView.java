/*
 * TextView that ends over-long text with an ellipsis and turns a tap on the truncated last line
 * into a callback. onTouchEvent checks each finger-up against the current layout. When the tap
 * falls on the last line and that line was cut, it calls the listener and consumes the event;
 * every other touch goes to normal TextView handling.
 */
package com.zenvirix.jiaotadian.view.textview;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 类描述：超出最大行数时以省略号结尾的 TextView，点到被省略的最后一行时回调 OnEllipsisClickListener
 */
public class EllipsizeTextView extends TextView {
    private OnClickListener onEllipsisClickListener;

    public EllipsizeTextView(Context context) {
        super(context);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }

    public void setOnEllipsisClickListener(OnClickListener listener) {
        onEllipsisClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        // Only ACTION_UP is checked, and only once a layout exists and a listener is set; until
        // then touches behave like a plain TextView.
        if (event.getAction() == MotionEvent.ACTION_UP && onEllipsisClickListener != null && layout != null) {
            int lastLine = layout.getLineCount() - 1;
            // The touch y is converted to layout coordinates by removing the top padding;
            // getLineForVertical returns the last line for points below the text.
            int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop());
            // getEllipsisCount is positive only when the last line was actually cut, so taps on
            // fully shown text fall through to the base handling.
            if (line == lastLine && layout.getEllipsisCount(lastLine) > 0) {
                onEllipsisClickListener.onClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

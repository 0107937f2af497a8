/*
 * Splits its height, less padding, into 27 equal cells, one per entry of LETTERS, and draws each
 * entry centred in its cell. A touch maps its y position to a cell and reports the letter only
 * when it differs from the last one reported in the same gesture.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 类描述：右侧字母索引栏
 * 竖排显示 A-Z 和 #，手指按下或滑过某个字母时回调该字母。
 */
public class MyQuickIndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchIndexListener onTouchIndexListener;
    private int touchIndex = -1;

    public interface OnTouchIndexListener {
        void onIndexChanged(String letter);
    }

    public MyQuickIndexBar(Context context) {
        this(context, null);
    }

    public MyQuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchIndexListener(OnTouchIndexListener listener) {
        onTouchIndexListener = listener;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline shifts the cell centre by half of ascent plus descent, so the glyph
            // sits centred. Example: a height of 540 with no padding gives cells of 20, so C (i =
            // 2) is centred at 50.
            float y = getPaddingTop() + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cell index comes from truncation: y = 45 with cells of 20 gives 2, which is
                // C. Truncation goes toward zero, so a y just above the top still gives 0. Indices
                // outside 0 to 26 are ignored.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                if (index >= 0 && index < LETTERS.length && index != touchIndex) {
                    touchIndex = index;
                    if (onTouchIndexListener != null) {
                        onTouchIndexListener.onIndexChanged(LETTERS[index]);
                    }
                }
                return true;
            default:
                // Any other action, such as lifting the finger, clears touchIndex, so the next
                // touch reports its letter even when it is the same one.
                touchIndex = -1;
                return true;
        }
    }
}

/*
 * Draws a label as a rounded, coloured pill with white text in place of its own characters and
 * puts it in front of other text in a TextView. setLabelText converts the sp and dp sizes to
 * pixels, wraps the label in this span, then appends a space and the content. The framework calls
 * getSize to reserve the width and then calls draw to paint the pill and the text. Both methods
 * measure the label the same way, so a change to the width formula must be made in both.
 */
package com.zenvirix.jiaotadian.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * 类描述：圆角背景的文字标签，排在一段文字前面
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    /**
     * The label text size and the corner radius are stored in pixels. The radius also serves as
     * the horizontal padding on each side of the label.
     */
    private final float textSizePx;
    private final float radiusPx;

    RoundBackgroundSpan(int backgroundColor, float textSizePx, float radiusPx) {
        this.backgroundColor = backgroundColor;
        this.textSizePx = textSizePx;
        this.radiusPx = radiusPx;
    }

    /**
     * 在 content 前加一个圆角背景的标签，显示到 textView
     *
     * @param label           标签文字
     * @param backgroundColor 标签背景色，标签文字为白色
     * @param content         标签后面的文字
     * @param labelTextSize   标签文字大小（sp）
     * @param textSize        后面文字的大小（sp）
     * @param radius          标签圆角（dp）
     */
    public static void setLabelText(Context context, TextView textView, String label, int backgroundColor,
                                    SpannableString content, float labelTextSize, int textSize, int radius) {
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        float density = context.getResources().getDisplayMetrics().density;
        SpannableStringBuilder builder = new SpannableStringBuilder(label);
        // The sizes are converted with the display metrics. For example, labelTextSize 10 at
        // scaledDensity 3 gives 30px text, and radius 4 at density 3 gives 12px corners.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over the space and content appended
        // after it.
        builder.setSpan(new RoundBackgroundSpan(backgroundColor, labelTextSize * scaled, radius * density),
                0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ").append(content);
        textView.setTextSize(textSize);
        textView.setText(builder);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Measures with a copy of the paint so the TextView's own paint keeps its size. fm is left
        // untouched, so the line height comes from the surrounding text.
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSizePx);
        return (int) (labelPaint.measureText(text, start, end) + 2 * radiusPx);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSizePx);
        float width = labelPaint.measureText(text, start, end) + 2 * radiusPx;
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float labelHeight = metrics.descent - metrics.ascent;
        // The pill is centred on the vertical middle of the line, not on its baseline.
        float centerY = (top + bottom) / 2f;
        labelPaint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, centerY - labelHeight / 2, x + width, centerY + labelHeight / 2),
                radiusPx, radiusPx, labelPaint);
        labelPaint.setColor(Color.WHITE);
        // The baseline is shifted so the glyph box is centred. With ascent -28 and descent 7, the
        // baseline is at centerY + 10.5, so the text spans centerY - 17.5 to centerY + 17.5, the
        // same as the 35px pill.
        canvas.drawText(text, start, end, x + radiusPx, centerY - (metrics.descent + metrics.ascent) / 2, labelPaint);
    }
}

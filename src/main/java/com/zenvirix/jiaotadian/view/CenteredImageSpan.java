/*
 * Draws an inline image so that its vertical midpoint lines up with the midpoint of the text's
 * ascent-to-descent band instead of sitting on the baseline.
 */
package com.zenvirix.jiaotadian.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的 ImageSpan
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable b) {
        super(b);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {

        // image to draw
        Drawable drawable = getDrawable();
        // font metrics of text to be replaced
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text midpoint is y + (ascent + descent) / 2, with ascent negative. For example,
        // y=100, ascent=-40, descent=10 and a bounds bottom of 30 give 85 - 15 = 70, so the image
        // spans 70 to 100. The bounds bottom acts as the height only when the bounds' top is 0.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // The save/restore pair keeps the translation from reaching later drawing on this canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();


    }


}

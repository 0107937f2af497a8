/*
 * Breaks text into lines itself, one character at a time, and hands TextView lines that already
 * fit, so no word or punctuation rule moves characters to the next line.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 不按单词和标点自动换行的 TextView：setAdaptiveText 按控件宽度逐字断行，每行排满
 */
public class ForbidAutoLineTextView extends TextView {

    public ForbidAutoLineTextView(Context context) {
        super(context);
    }

    public ForbidAutoLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 控件已经有宽度时调用（如在 post 里）；宽度为 0 时原样显示
     */
    public void setAdaptiveText(String text) {
        if (text == null) {
            setText(null);
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(text);
            return;
        }
        Paint paint = getPaint();
        StringBuilder result = new StringBuilder();
        // Carriage returns are dropped, and the -1 limit keeps empty paragraphs, trailing ones
        // included, so blank lines survive.
        String[] paragraphs = text.replaceAll("\r", "").split("\n", -1);
        for (int i = 0; i < paragraphs.length; i++) {
            String paragraph = paragraphs[i];
            StringBuilder line = new StringBuilder();
            for (int k = 0; k < paragraph.length(); k++) {
                char c = paragraph.charAt(k);
                // Greedy fill: a character that would overflow starts a new line. With width 100
                // and characters 30 px wide, "abcdefg" becomes "abc", "def", "g". The length check
                // puts at least one character on every line, even one wider than the view.
                if (line.length() > 0 && paint.measureText(line.toString() + c) > width) {
                    result.append(line).append('\n');
                    line.setLength(0);
                }
                line.append(c);
            }
            result.append(line);
            if (i < paragraphs.length - 1) {
                result.append('\n');
            }
        }
        setText(result.toString());
    }
}

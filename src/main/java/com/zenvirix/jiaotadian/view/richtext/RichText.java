/*
 * TextView that renders an HTML string and lets links in it respond to taps.
 */
package com.zenvirix.jiaotadian.view.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示 HTML 富文本的 TextView
 */
public class RichText extends TextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        // A null string shows empty text instead of being parsed.
        setText(html == null ? "" : Html.fromHtml(html));
        // LinkMovementMethod is what lets spans from the parsed HTML receive taps; without it
        // links would render but not respond.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}

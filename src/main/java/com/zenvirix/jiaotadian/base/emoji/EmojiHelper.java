/*
 * getEmojiSpannable wraps the text in a SpannableString without replacing anything and turns null
 * into an empty string. setEmojiText shows that result on the given TextView. Both page arrays
 * start empty, which gives EmojiPagerAdapter zero pages.
 */
package com.zenvirix.jiaotadian.base.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

/**
 * 表情：每页表情的图片与文字编码。本工程没有表情图片，所以没有表情页，文字原样显示。
 * Emoji: the pictures and text codes of each emoji page. This tree carries no emoji pictures, so
 * there are no pages and text shows as it is.
 */
public class EmojiHelper {
    /** 每页表情的图片资源 */
    public static int[][] emojiPages = new int[0][];
    /** 每页表情文字编码的 string-array 资源 */
    public static int[] emojiArrayResIds = new int[0];

    public static SpannableString getEmojiSpannable(Context context, String text, boolean small) {
        return new SpannableString(text == null ? "" : text);
    }

    public static void setEmojiText(TextView textView, String text, boolean small) {
        textView.setText(getEmojiSpannable(textView.getContext(), text, small));
    }
}

/*
 * TextView that shows a millisecond duration as a countdown in hours, minutes and seconds.
 */
package com.zenvirix.jiaotadian.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 活动倒计时文字（文字由页面按剩余时间设置）
 */
public class CountDownTextView extends TextView {

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the time left as hours, minutes and seconds. */
    public void setTime(long millis) {
        // Integer division drops leftover milliseconds, so 3,725,999 ms becomes 3725 s.
        long seconds = millis / 1000;
        // 3725 s shows as 01:02:05; hours do not wrap at 24, so 100000 s shows as 27:46:40.
        setText(String.format(java.util.Locale.CHINA, "距开始 %02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}

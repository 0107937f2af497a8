/*
 * Static helpers for chat times. formatChatTime turns a millisecond string into a short label
 * measured against now. daysBetween counts the days between two date strings. offsetDate formats
 * today moved by some days, using a format the caller passes in. All of them work in the default
 * locale and time zone.
 */
package com.zenvirix.modules.smack.util;

import android.content.Context;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.util.NumberParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 聊天中的日期与时间文字
 * Dates and times as the chat shows them
 */
public class ChatTimeFormatter {

    /**
     * 消息时间（毫秒数）：今天显示时分，今年显示月日时分，否则显示年月日时分
     * A message time (epoch milliseconds): hour and minute today, month and day this year,
     * the full date otherwise
     */
    public static String formatChatTime(Context context, String time) {
        long millis = NumberParser.parseLong(time, 0L);
        // When parsing gives 0, the raw text is returned as it is, or an empty string for null or
        // empty input.
        if (millis == 0L) {
            return TextUtils.isEmpty(time) ? "" : time;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        // The year is compared first, since DAY_OF_YEAR alone would match the same day in another
        // year.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 两个日期（yyyy-MM-dd）相差的天数，first 晚于 second 时为正
     * Days from second to first (yyyy-MM-dd), positive when first is later
     */
    public static long daysBetween(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            long diff = format.parse(first).getTime() - format.parse(second).getTime();
            // toDays cuts toward zero. If first is exactly one day after second the result is 1;
            // if first is one day before second it is -1.
            return TimeUnit.MILLISECONDS.toDays(diff);
        } catch (ParseException e) {
            // An unparsable date also gives 0, the same result as two equal dates.
            return 0;
        }
    }

    /**
     * 今天加上若干天的日期
     * Today moved by the given number of days
     */
    public static String offsetDate(SimpleDateFormat format, int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over into months and years, and a negative count moves back; for
        // example, -1 gives yesterday.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return format.format(calendar.getTime());
    }
}

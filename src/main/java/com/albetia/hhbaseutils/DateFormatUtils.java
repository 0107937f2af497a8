/*
 * Reformats a date string from one pattern to another.
 */
package com.albetia.hhbaseutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期格式转换
 */
public class DateFormatUtils {

    /**
     * 把fromPattern格式的日期转成toPattern格式，如"2020-01-02"转为"2020.01.02"；解析不了时原样返回
     */
    public static String convertFormat(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return "";
        }
        try {
            // Fresh formatters are made on each call because SimpleDateFormat instances cannot be
            // shared across threads. parse reads only a matching prefix, so trailing text is
            // dropped.
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}

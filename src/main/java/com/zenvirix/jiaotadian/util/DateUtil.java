/*
 * Gives the days in a Gregorian month numbered from 1.
 */
package com.zenvirix.jiaotadian.util;

public class DateUtil {

    /**
     * 获取月份的天数
     */
    public static int daysInMonth(int year, int month) {
        if (month == 2) {//闰年
            // Leap years: 2000 gives 29, 1900 gives 28.
            if (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0)) {
                return 29;
            } else {
                return 28;
            }
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        } else {
            // Any other month number, including 0 or 13, gets 31.
            return 31;
        }
    }
}

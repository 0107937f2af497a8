/*
 * Builds the day cells of a month grid and answers simple calendar questions using
 * java.util.Calendar. buildMonthCells combines getDaysInMonth and getPreviousMonthDays, and those
 * rely on isLeapYear, to produce a Sunday-first list whose size is a multiple of seven. Months are
 * 1-based throughout and are converted to and from Calendar's 0-based MONTH field.
 */
package com.zenvirix.jiaotadian.view.date;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 处理一月日期
 */
public class CalendarUtils {

    /**
     * 得到当前月份
     */
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives a value from 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 得到当前年份
     */
    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取指定年月的日历(含当前月前后空白)
     */
    public static List<DayItem> buildMonthCells(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The day is pinned to 1 so that DAY_OF_WEEK below is the weekday of the month's first
        // day; month - 1 converts to Calendar's 0-based months.
        calendar.set(year, month - 1, 1);
        List<DayItem> dayItems = new ArrayList<>();
        // Despite its name this holds DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday.
        // That value minus one is the number of leading cells a Sunday-first header needs.
        int weekOfMonth = calendar.get(Calendar.DAY_OF_WEEK);
        int daysInMonth = getDaysInMonth(year, month);
        int prevDaysInMonth = getPreviousMonthDays(year, month);
        for (int i = 0; i < daysInMonth; i++) {
            dayItems.add(new DayItem(year, month, String.valueOf(i + 1), 1, 0));
        }
        // Each insert goes to index 0, so counting down from prevDaysInMonth leaves the padding in
        // ascending order. A month starting on Wednesday (value 4) gets prevDaysInMonth-2,
        // prevDaysInMonth-1 and prevDaysInMonth in front.
        for (int i = 0; i < weekOfMonth - 1; i++) {
            if (month == 1) {
                dayItems.add(0, new DayItem(year - 1, 12, String.valueOf((prevDaysInMonth - i)), 2, 0));
            } else {
                dayItems.add(0, new DayItem(year, month, String.valueOf((prevDaysInMonth - i)), 2, 0));
            }
        }
        // Pads the tail so the list fills whole weeks. For example, 31 days plus 3 leading cells
        // is 34, and 34 % 7 = 6, so one trailing cell "1" is added for a total of 35.
        if (dayItems.size() % 7 != 0) {
            int remainDays = 7 - dayItems.size() % 7;
            for (int i = 0; i < remainDays; i++) {
                if (month == 12) {
                    dayItems.add(new DayItem(year + 1, 1, String.valueOf(i + 1), 2, 0));
                } else {
                    dayItems.add(new DayItem(year, month, String.valueOf(i + 1), 2, 0));
                }
            }
        }
        return dayItems;
    }

    /**
     * 获得该月有多少天
     */
    public static int getDaysInMonth(int year, int month) {
        // Any month outside 1 to 12 falls to the default and yields -1.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;//大月
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;//小月
            case 2:
                if (isLeapYear(year))//闰年
                    return 29;
                else
                    return 28;//平年
            default:
                return -1;
        }
    }

    /**
     * 获得上个月有多少的天数
     */
    public static int getPreviousMonthDays(int year, int month) {
        if (month == 1) {
            return getDaysInMonth(year - 1, 12);
        } else {
            return getDaysInMonth(year, month - 1);
        }
    }

    /**
     * 判断这一年是不是闰年
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400, is a leap
        // year, so 2000 is a leap year and 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * 判断是否为当前日期
     */
    public static boolean isToday(int year, int month, int day) {
        // Compares against the device's current date in the default time zone.
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        return nowYear == year && nowMonth == month && nowDay == day;
    }

}

/*
 * Holds one cell of the calendar grid: its year and 1-based month, the label text, a type (0
 * weekday header, 1 day of the shown month, 2 padding from an adjacent month) and a sign-in count.
 * Only signCount can change after construction, through setSignCount.
 */
package com.zenvirix.jiaotadian.view.date;

/**
 * 日期item实体类
 */
public class DayItem {

    /**
     * 年
     */
    private int year;
    /**
     * 月
     */
    private int month;

    /**
     * 显示文本
     */
    private String text;

    /**
     * 日期类型 0-周几 1-普通日期
     * 2-上一个月或者下一个月日期
     */
    private int type;
    /**
     * 签到次数
     */
    private int signCount;

    public DayItem(int year, int month, String text, int type,
                   int signCount) {
        this.year = year;
        this.month = month;
        this.text = text;
        this.type = type;
        this.signCount = signCount;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getMonth() {
        return month;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getYear() {
        return year;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }
}

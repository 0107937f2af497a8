/*
 * Holds per-day share counts parsed from a JSON array in result. The public constructor wraps the
 * server response, and parseShareDays builds one ShareDay per element with the private
 * constructor. Missing fields fall back to 0 or an empty string. Parsing stops at the first
 * failure but keeps the days already read.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 每日分享量
 */
public class ShareDay extends BaseResponse2 {

    private int year;
    private int month;
    private int day;
    private String shareDateView;
    private int shareCount;


    /**
     * Rebuilt by every parseShareDays call.
     */
    private List<ShareDay> shareDays;

    private ShareDay() {

    }

    public ShareDay(String result) {
        super(result);
    }


    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setShareDateView(String shareDateView) {
        this.shareDateView = shareDateView;
    }

    public int getShareCount() {
        return shareCount;
    }

    public List<ShareDay> parseShareDays() {
        shareDays = new ArrayList<>();
        try {
            // code is not checked here; result is parsed whatever the response code is.
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws on an element that is not an object, which ends the loop
                // with the days parsed so far.
                JSONObject object = array.getJSONObject(i);
                ShareDay day = new ShareDay();
                day.setYear(object.optInt("year", 0));
                day.setMonth(object.optInt("month", 0));
                day.setDay(object.optInt("day", 0));
                day.setShareDateView(object.optString("share_date_view", ""));
                day.setShareCount(object.optInt("share_count", 0));
                shareDays.add(day);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null; a result that cannot be parsed gives an empty list.
        return shareDays;
    }
}

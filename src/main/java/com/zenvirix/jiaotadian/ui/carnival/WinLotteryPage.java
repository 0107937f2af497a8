/*
 * Serves both as the parsed winner-list response and as the type of each row. The response holds
 * the server's total count and the list of rows, and each row holds the user, coupon amount and
 * use time fields. parseWinners fills the outer object from the inherited result string and
 * returns it, so callers can chain it onto the constructor.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中奖页面
 */
public class WinLotteryPage extends BaseResponse2 {

    private String couponAmount;
    private String useTimeView;
    private String user;
    private String useTime;
    private int dataCount;
    private List<WinLotteryPage> winners;


    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public int getDataCount() {
        return dataCount;
    }

    public String getUseTimeView() {
        return useTimeView;
    }

    public String getUser() {
        return user;
    }

    public List<WinLotteryPage> getWinners() {
        return winners;
    }

    // 解析总数和中奖记录列表
    public WinLotteryPage parseWinners() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when data_count is absent.
            dataCount = jsonObject.optInt("data_count");
            // The list is created before data_list is read. A body lacking data_list therefore
            // gives an empty list, while a body that is not JSON leaves winners null, and callers
            // check both.
            winners = new ArrayList<>();
            JSONArray array = jsonObject.getJSONArray("data_list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject child = array.getJSONObject(i);
                WinLotteryPage page = new WinLotteryPage();
                page.setUser(child.optString("user"));
                page.setCouponAmount(child.optString("coupon_amount"));
                page.setUseTime(child.optString("use_time"));
                page.setUseTimeView(child.optString("use_time_view"));
                winners.add(page);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public WinLotteryPage(String result) {
        super(result);
    }

    /**
     * Row objects carry no result string; only the parsed fields are set.
     */
    private WinLotteryPage() {
    }

    public void setUseTimeView(String useTimeView) {
        this.useTimeView = useTimeView;
    }

    public void setUser(String user) {
        this.user = user;
    }
}

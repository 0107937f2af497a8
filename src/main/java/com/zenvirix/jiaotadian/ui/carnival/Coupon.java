/*
 * Holds one coupon's amount, usage limit and start and end display text, and carries them between
 * components as a Parcelable. The values are parsed from the inherited result JSON string, either
 * as an array of coupons or into this instance. Both parsers read the same four keys with
 * optString, so a missing key gives an empty string rather than an error.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coupon extends BaseResponse2 implements Parcelable {

    public static final Creator<Coupon> CREATOR = new CouponCreator();

    private String couponAmount;
    private String useLimitFees;
    private String startTimeView;
    private String endTimeView;

    private Coupon() {
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setEndTimeView(String endTimeView) {
        this.endTimeView = endTimeView;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getEndTimeView() {
        return endTimeView;
    }

    public void setUseLimitFees(String useLimitFees) {
        this.useLimitFees = useLimitFees;
    }

    public String getUseLimitFees() {
        return useLimitFees;
    }


    // 解析券列表数组
    public List<Coupon> parseCouponList() {
        // A JSONException in the middle of the array is caught, so callers get the coupons parsed
        // before the bad element. Input that cannot be parsed gives an empty list rather than
        // null.
        List<Coupon> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Coupon coupon = new Coupon();
                coupon.setCouponAmount(jsonObject.optString("coupon_amount"));
                coupon.setUseLimitFees(jsonObject.optString("use_limit_fees"));
                coupon.setStartTimeView(jsonObject.optString("start_time_view"));
                coupon.setEndTimeView(jsonObject.optString("end_time_view"));
                list.add(coupon);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    // 解析单个券对象到当前实例
    public Coupon parseCoupon() {
        try {
            // Fills this instance in place. On a JSONException the fields set so far stay, and
            // this is still returned.
            JSONObject jsonObject = new JSONObject(result);
            setCouponAmount(jsonObject.optString("coupon_amount"));
            setUseLimitFees(jsonObject.optString("use_limit_fees"));
            setStartTimeView(jsonObject.optString("start_time_view"));
            setEndTimeView(jsonObject.optString("end_time_view"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. Only these four
        // fields travel, so result is not restored on the other side.
        dest.writeString(this.couponAmount);
        dest.writeString(this.useLimitFees);
        dest.writeString(this.startTimeView);
        dest.writeString(this.endTimeView);
    }

    /**
     * Stores the raw response for the parse methods; the four fields stay null until one of them
     * runs.
     */
    public Coupon(String result) {
        super(result);
    }

    public void setStartTimeView(String startTimeView) {
        this.startTimeView = startTimeView;
    }

    /**
     * Reads the four strings in the same order writeToParcel wrote them.
     */
    protected Coupon(Parcel in) {
        this.couponAmount = in.readString();
        this.useLimitFees = in.readString();
        this.startTimeView = in.readString();
        this.endTimeView = in.readString();
    }
}

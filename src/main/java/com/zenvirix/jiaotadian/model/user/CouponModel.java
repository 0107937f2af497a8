/*
 * Holds one coupon's fields and parses several coupon response shapes out of the inherited result
 * text or a given JSONArray. The list parsers each build new CouponModel objects and fill only the
 * fields their response carries, so which getters return values depends on which parser made the
 * object. parseCouponCounts instead fills counters on this instance. Several accessors share one
 * field: selected backs the selected, status and use-status accessors, limitFees backs the
 * condition, full and minimum amount getters, and parse sets couponAmount. Parceling round-trips
 * sixteen fields through writeToParcel, the Parcel constructor and CouponCreator.
 */
package com.zenvirix.jiaotadian.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.albetia.hhbaseutils.DateFormatUtils;
import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CouponModel extends BaseResponse2 implements Parcelable{
    /**
     * None of these thirteen fields is written to a parcel, so they come back null after
     * unparceling.
     */
    private String amountNote;
    private String amountText;
    private String count;
    private String couponDesc;
    private String expiredCount;
    private String isReceive;
    private String isUsed;
    private String state;
    private String subtitle;
    private String title;
    private String unusedCount;
    private String useState;
    private String usedCount;

    /**
     * These sixteen are the parceled fields; writeToParcel and the Parcel constructor list them in
     * the same order.
     */
    private String couponId;
    private String limitFees;
    private String endTime;
    private String startTime;
    private String couponName;
    private String couponAmount;
    private String unusedNumber;
    private String usedNumber;
    private String overdueNumber;
    private String isExist;
    private String expireTime;
    private String selected;
    private String relationId;
    private String isEarly;
    private String orderSn;

    private String orderId;

    public CouponModel() {
    }

    public CouponModel(String result) {
        super(result);

    }

    public String getRelationId() {
        return relationId;
    }

    public String getSelected() {
        return selected;
    }

    /**
     * Passes startTime to DateFormatUtils.convertFormat with the input pattern yyyy-MM-dd and the
     * output pattern yyyy.MM.dd. What comes back for null or other shapes depends on that helper.
     */
    public String getFormattedStartTime() {

        return DateFormatUtils.convertFormat(startTime, "yyyy-MM-dd", "yyyy.MM.dd");

    }

    public String getStartTime() {
        return startTime;
    }

    public String getUnusedNumber() {
        return unusedNumber;
    }

    public String getUsedNumber() {
        return usedNumber;
    }

    public String getCouponId() {
        return couponId;
    }

    /**
     * 解析用户优惠券数据
     *
     * @return ArrayList<CouponModel>
     */
    public ArrayList<CouponModel> parseCoupons() {
        // A result that is not a JSON array is caught and yields an empty list rather than null.
        ArrayList<CouponModel> coupons = new ArrayList<>();
        try {
            JSONArray couponArray = new JSONArray(result);
            if (couponArray.length() > 0) {
                for (int i = 0; i < couponArray.length(); i++) {
                    JSONObject couponJson = couponArray.optJSONObject(i);
                    CouponModel coupon = new CouponModel();
                    coupon.setLimitFees(couponJson.optString("use_limit_fees"));
                    coupon.setEndTime(couponJson.optString("end_time"));
                    coupon.setStartTime(couponJson.optString("start_time"));
                    coupon.setCouponName(couponJson.optString("coupon_name"));
                    coupon.parse(couponJson.optString("coupon_amount"));
                    // user_coupon_id feeds both couponId and relationId, so getCouponId and
                    // getUserCouponId agree for coupons from this parser.
                    coupon.setCouponId(couponJson.optString("user_coupon_id"));
                    coupon.setRelationId(couponJson.optString("user_coupon_id"));
                    coupon.setExpireTime(couponJson.optString("expire_time"));
                    coupon.setIsEarly(couponJson.optString("is_early"));
                    // Every coupon from this list starts unselected as "0", whatever the response
                    // says.
                    coupon.setSelected("0");
                    // Only this parser fills title, subtitle, amountText and useState; they are
                    // assigned directly and are not parceled.
                    coupon.title = couponJson.optString("title");
                    coupon.subtitle = couponJson.optString("subtitle");
                    coupon.amountText = couponJson.optString("amount_text");
                    coupon.count = couponJson.optString("count");
                    coupon.useState = couponJson.optString("use_state");
                    coupons.add(coupon);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coupons;
    }

    /**
     * 根据返回码解析用户优惠券数据
     *
     * @return List<CouponModel>,解析失败时为null
     */
    public List<CouponModel> parseCouponsByStatus() {
        // Three outcomes let callers tell the cases apart. Code 100 gives a list that may be
        // empty, code 101 gives an empty list, and any other code or a JSONException gives null.
        if (100 == getCode()) {
            try {
                List<CouponModel> coupons = new ArrayList<>();
                JSONArray couponArray = new JSONArray(result);
                if (couponArray.length() > 0) {
                    for (int i = 0; i < couponArray.length(); i++) {
                        JSONObject couponJson = couponArray.optJSONObject(i);
                        CouponModel coupon = new CouponModel();
                        // Ids here come from coupon_id, not user_coupon_id, and relationId stays
                        // null. Each value passes through the inherited decode before it is
                        // stored.
                        coupon.setCouponId(decode(couponJson.optString("coupon_id")));
                        coupon.setLimitFees(decode(couponJson.optString("use_limit_fees")));
                        coupon.setEndTime(decode(couponJson.optString("end_time")));
                        coupon.setCouponName(decode(couponJson.optString("coupon_name")));
                        coupon.parse(decode(couponJson.optString("coupon_amount")));
                        coupon.setStartTime(decode(couponJson.optString("start_time")));
                        coupon.setIsExist(decode(couponJson.optString("is_exist")));
                        // count is assigned directly because it has no setter.
                        coupon.count = decode(couponJson.optString("count"));
                        coupons.add(coupon);
                    }
                }
                return coupons;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (101 == getCode()) {
            return new ArrayList<>();
        }
        return null;
    }

    /**
     * 解析优惠券数目
     */
    public CouponModel parseCouponCounts() {
        // Fills the three counters on this instance only when the code is 100. Other codes or a
        // parse failure leave them unchanged, and this is returned either way for chaining.
        if (100 == getCode()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                setOverdueNumber(decode(jsonObject.optString("overdue_number")));
                setUsedNumber(decode(jsonObject.optString("used_number")));
                setUnusedNumber(decode(jsonObject.optString("unused_number")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * 解析可选优惠券列表
     */
    public ArrayList<CouponModel> parseSelectCoupons(JSONArray relation_coupons) {
        // Reads the caller's array instead of result. Unlike parseCoupons, the minimum spend comes
        // from limit_amount, relationId comes from relation_id, and selected is taken from the
        // response instead of being forced to "0".
        ArrayList<CouponModel> coupons = new ArrayList<>();
        for (int i = 0; i < relation_coupons.length(); i++) {
            JSONObject couponJson = relation_coupons.optJSONObject(i);
            CouponModel coupon = new CouponModel();
            coupon.setCouponId(couponJson.optString("coupon_id"));
            coupon.setCouponName(couponJson.optString("coupon_name"));
            coupon.parse(couponJson.optString("coupon_amount"));
            coupon.setLimitFees(couponJson.optString("limit_amount"));
            coupon.setStartTime(couponJson.optString("start_time"));
            coupon.setExpireTime(couponJson.optString("expire_time"));
            coupon.setRelationId(couponJson.optString("relation_id"));
            coupon.setSelected(couponJson.optString("selected"));
            // isEarly is taken from the response here, whereas parseSelectCouponsNotEarly forces
            // it to "0".
            coupon.setIsEarly(couponJson.optString("is_early"));
            coupons.add(coupon);
        }
        return coupons;
    }

    public ArrayList<CouponModel> parseSelectCouponsNotEarly(JSONArray not_early_coupons) {
        // Same field mapping as parseSelectCoupons, except that every coupon is marked as not
        // early.
        ArrayList<CouponModel> coupons = new ArrayList<>();
        for (int i = 0; i < not_early_coupons.length(); i++) {
            JSONObject couponJson = not_early_coupons.optJSONObject(i);
            CouponModel coupon = new CouponModel();
            coupon.setCouponId(couponJson.optString("coupon_id"));
            coupon.setCouponName(couponJson.optString("coupon_name"));
            coupon.parse(couponJson.optString("coupon_amount"));
            coupon.setLimitFees(couponJson.optString("limit_amount"));
            coupon.setStartTime(couponJson.optString("start_time"));
            coupon.setExpireTime(couponJson.optString("expire_time"));
            coupon.setSelected(couponJson.optString("selected"));
            coupon.setRelationId(couponJson.optString("relation_id"));
            // Set to "0" for every entry, ignoring any is_early key in the array.
            coupon.setIsEarly("0");
            coupons.add(coupon);
        }
        return coupons;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Same conversion as getFormattedStartTime, applied to endTime.
     */
    public String getFormattedEndTime() {
        return DateFormatUtils.convertFormat(endTime, "yyyy-MM-dd", "yyyy.MM.dd");
    }

    public void setIsEarly(String string) {
        isEarly = string;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setIsExist(String string) {
        isExist = string;
    }

    public void setLimitFees(String limitFees) {
        this.limitFees = limitFees;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOverdueNumber(String overdueNumber) {
        this.overdueNumber = overdueNumber;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUnusedNumber(String unusedNumber) {
        this.unusedNumber = unusedNumber;
    }

    public void setUsedNumber(String usedNumber) {
        this.usedNumber = usedNumber;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getIsEarly() {
        return isEarly;
    }

    public String getIsExist() {
        return isExist;
    }

    public String getLimitFees() {
        return limitFees;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field; a new field has to go
        // at the same position on both sides.
        dest.writeString(this.couponId);
        dest.writeString(this.limitFees);
        dest.writeString(this.endTime);
        dest.writeString(this.startTime);
        dest.writeString(this.couponName);
        dest.writeString(this.couponAmount);
        dest.writeString(this.unusedNumber);
        dest.writeString(this.usedNumber);
        dest.writeString(this.overdueNumber);
        dest.writeString(this.isExist);
        dest.writeString(this.expireTime);
        dest.writeString(this.selected);
        dest.writeString(this.relationId);
        dest.writeString(this.isEarly);
        dest.writeString(this.orderSn);
        dest.writeString(this.orderId);
    }

    /**
     * Reads back in writeToParcel's order; fields outside those sixteen, such as title and count,
     * stay null.
     */
    protected CouponModel(Parcel in) {
        this.couponId = in.readString();
        this.limitFees = in.readString();
        this.endTime = in.readString();
        this.startTime = in.readString();
        this.couponName = in.readString();
        this.couponAmount = in.readString();
        this.unusedNumber = in.readString();
        this.usedNumber = in.readString();
        this.overdueNumber = in.readString();
        this.isExist = in.readString();
        this.expireTime = in.readString();
        this.selected = in.readString();
        this.relationId = in.readString();
        this.isEarly = in.readString();
        this.orderSn = in.readString();
        this.orderId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field when it unparcels a CouponModel.
     */
    public static final Creator<CouponModel> CREATOR = new CouponCreator();

    public List<CouponModel> parseCouponsWithOrder() {
        // Works like parseCoupons but adds order_sn and order_id. relationId and selected stay
        // null here, and a result that is not an array gives an empty list.
        List<CouponModel> coupons = new ArrayList<>();
        try {
            JSONArray couponArray = new JSONArray(result);
            if (couponArray.length() > 0) {
                for (int i = 0; i < couponArray.length(); i++) {
                    JSONObject couponJson = couponArray.optJSONObject(i);
                    CouponModel coupon = new CouponModel();
                    coupon.setLimitFees(couponJson.optString("use_limit_fees"));
                    coupon.setEndTime(couponJson.optString("end_time"));
                    coupon.setStartTime(couponJson.optString("start_time"));
                    coupon.setCouponName(couponJson.optString("coupon_name"));
                    coupon.parse(couponJson.optString("coupon_amount"));
                    // As in parseCoupons, user_coupon_id goes into couponId.
                    coupon.setCouponId(couponJson.optString("user_coupon_id"));
                    coupon.setExpireTime(couponJson.optString("expire_time"));
                    coupon.setIsEarly(couponJson.optString("is_early"));
                    coupon.setOrderSn(couponJson.optString("order_sn"));
                    coupon.setOrderId(couponJson.optString("order_id"));
                    coupons.add(coupon);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coupons;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOverdueNumber() {
        return overdueNumber;
    }

    /**
     * Only stores the coupon amount. Every parser calls it with coupon_amount, and getAmount and
     * getCouponAmount read it back.
     */
    public void parse(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getAmount() {
        return couponAmount;
    }

    public String getAmountNote() {
        return amountNote;
    }

    public String getAmountText() {
        return amountText;
    }

    /**
     * getCondition, getFullAmount and getMinimumAmount all return limitFees.
     */
    public String getCondition() {
        return limitFees;
    }

    public String getCount() {
        return count;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    /**
     * Re-parses result on every call, so each call returns a new list of new objects; changes made
     * to earlier ones are not carried over.
     */
    public ArrayList<CouponModel> getCouponList() {
        return parseCoupons();
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpiredCount() {
        return expiredCount;
    }

    public String getFullAmount() {
        return limitFees;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public String getMinimumAmount() {
        return limitFees;
    }

    public String getSelectedState() {
        return selected;
    }

    public String getState() {
        return state;
    }

    /**
     * getSelected, getSelectedState, getStatus and getUseStatus all read selected, and
     * setSelected, setSelectedState and setUseStatus all write it.
     */
    public String getStatus() {
        return selected;
    }

    /**
     * Returns the inherited response code from getCode().
     */
    public int getStatusCode() {
        return getCode();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUnusedCount() {
        return unusedCount;
    }

    public String getUseState() {
        return useState;
    }

    /**
     * The use state of checkout (use status, selected state) is the selected flag that the
     * checkout answer and the parcel carry; the user coupon id is the relation id.
     */
    public String getUseStatus() {
        return selected;
    }

    public String getUsedCount() {
        return usedCount;
    }

    /**
     * Returns relationId. That is user_coupon_id for coupons from parseCoupons and relation_id for
     * those from the select parsers; it is null for coupons from parseCouponsWithOrder and
     * parseCouponsByStatus.
     */
    public String getUserCouponId() {
        return relationId;
    }

    public void setSelectedState(String selectedState) {
        this.selected = selectedState;
    }

    public void setUseStatus(String useStatus) {
        this.selected = useStatus;
    }

    /**
     * Gives the same result as parseCoupons.
     */
    public ArrayList<CouponModel> parseCouponList() {
        return parseCoupons();
    }

    /**
     * Overload that parses a caller-given array through parseSelectCoupons; result is not read.
     */
    public ArrayList<CouponModel> parseCouponList(JSONArray array) {
        return parseSelectCoupons(array);
    }
}

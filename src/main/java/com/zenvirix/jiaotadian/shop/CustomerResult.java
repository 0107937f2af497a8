/*
 * Parses a customer lookup response into a sub-result string, a customer user id, a coupon list
 * and an address list, all read from one JSON object. parse() returns this either way. A malformed
 * body is only printed: the four fields stay null and the code is not changed. getStatusCode
 * exposes getCode().
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.model.user.CouponModel;

import app.goods.model.Address;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerResult extends BaseResponse2 {

    private String subResult;
    private String customerUserId;
    private ArrayList<CouponModel> couponList;
    private List<Address> addressList;

    public CustomerResult(String result) {
        super(result);
    }

    public List<Address> getAddressList() {
        return addressList;
    }

    public ArrayList<CouponModel> getCouponList() {
        return couponList;
    }

    public String getSubResult() {
        return subResult;
    }

    public CustomerResult parse() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            this.subResult = jsonObject.optString("sub_result");
            this.customerUserId = jsonObject.optString("customer_user_id");
            // Coupons go through CouponModel.parseSelectCoupons and addresses through
            // Address.parseList, each handed the array optJSONArray returns for its key.
            this.couponList = new CouponModel().parseSelectCoupons(jsonObject.optJSONArray("coupon_list"));
            this.addressList = new Address().parseList(jsonObject.optJSONArray("address_list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public int getStatusCode() {
        return getCode();
    }
}

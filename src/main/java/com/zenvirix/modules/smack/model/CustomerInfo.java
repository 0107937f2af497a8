/*
 * Customer profile built from a JSON response string handed to the BaseResponse2 constructor. The
 * constructor only stores that string; nothing is read until parseFromJson runs, so every getter
 * returns null before that call. Scalar fields arrive as strings, counts and times included, and
 * addresses become a list of AddressInfo.
 */
package com.zenvirix.modules.smack.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CustomerInfo extends BaseResponse2 {
    public CustomerInfo(String result) {
        super(result);
    }

    private List<AddressInfo> addressList;
    private String lastBuyTime;
    private String mobilePhone;
    private String nickName;
    private String orderTimeDelay;
    private String regTime;
    private String salesmanName;
    private String salesmanTel;
    private String totalOrderCount;

    public List<AddressInfo> getAddressList() {
        return addressList;
    }

    public String getLastBuyTime() {
        return lastBuyTime;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderTimeDelay() {
        return orderTimeDelay;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getSalesmanTel() {
        return salesmanTel;
    }

    /**
     * Parses the inherited result string and returns this, so it can be chained as new
     * CustomerInfo(json).parseFromJson(). optString yields an empty string for a missing key. Any
     * exception is printed and swallowed; because the scalars are assigned first and addressList
     * only after the loop, a failure in the address part keeps the scalars but leaves addressList
     * null.
     */
    public CustomerInfo parseFromJson() {
        try {
            List<AddressInfo> addressInfoList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(result);
            mobilePhone = jsonObject.optString("mobilePhone");
            totalOrderCount = jsonObject.optString("totalOrderCount");
            regTime = jsonObject.optString("regTime");
            lastBuyTime = jsonObject.optString("lastBuyTime");
            nickName = jsonObject.optString("nickName");
            salesmanName = jsonObject.optString("salesmanName");
            salesmanTel = jsonObject.optString("salesmanTel");
            orderTimeDelay = jsonObject.optString("orderTimeDelay");

            // A missing addressList key gives null here, so the length call throws and the catch
            // below takes over; a non-object element fails the same way.
            JSONArray addressList = jsonObject.optJSONArray("addressList");
            for (int i = 0; i < addressList.length(); i++) {
                AddressInfo addressInfo = new AddressInfo();
                JSONObject addressJson = addressList.optJSONObject(i);
                addressInfo.setName(addressJson.optString("name"));
                addressInfo.setAddress(addressJson.optString("address"));
                addressInfo.setTel(addressJson.optString("tel"));
                addressInfoList.add(addressInfo);
            }

            this.addressList = addressInfoList;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    public String getTotalOrderCount() {
        return totalOrderCount;
    }
}

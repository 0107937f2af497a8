/*
 * Turns a JSON array of address rows into CustomerListResult objects, one per element. Each object
 * holds a user's id, phone and nickname, the consignee and phone, province, city and district ids
 * and names, an address id and the address detail. parseAddressList reads the inherited result
 * text and copies snake_case keys onto fields through the setters. getCustomerList simply reruns
 * that parse, so each call builds new objects. getCustomerId returns the same userId as getUserId.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CustomerListResult extends BaseResponse2 {
    public CustomerListResult(String result) {
        super(result);
    }

    /**
     * Used by parseAddressList to create each row without result text of its own.
     */
    public CustomerListResult() { // 添加空构造函数
        super();
    }

    /**
     * Ids are kept as strings, exactly as optString returns them.
     */
    private String cityId;
    private String cityName;
    private String addressDetail;
    private String consignee, consigneePhone, provinceId, provinceName, districtId, districtName, addressId;

    private String regPhone;
    private String nickname;
    private String userId;

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getRegPhone() {
        return regPhone;
    }

    public void setRegPhone(String regPhone) {
        this.regPhone = regPhone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    /**
     * An empty array, a parse failure or a successful parse each return a list, never null.
     */
    public List<CustomerListResult> parseAddressList() {
        List<CustomerListResult> customerListResults = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            // An empty array returns the same empty list the loop would have produced.
            if (array.length() == 0) {
                return customerListResults; // Return early if the array is empty
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject optJSONObject = array.optJSONObject(i);

                CustomerListResult customerListResult = new CustomerListResult();

                // 设置字段
                customerListResult.setUserId(optJSONObject.optString("user_id"));
                // optString gives an empty string for a missing key, so absent fields end up as ""
                // rather than null.
                customerListResult.setRegPhone(optJSONObject.optString("reg_phone"));
                customerListResult.setNickname(optJSONObject.optString("nickname"));
                customerListResult.setConsignee(optJSONObject.optString("consignee"));
                customerListResult.setConsigneePhone(optJSONObject.optString("consignee_phone"));
                customerListResult.setProvinceId(optJSONObject.optString("province_id"));
                customerListResult.setProvinceName(optJSONObject.optString("province_name"));
                customerListResult.setCityId(optJSONObject.optString("city_id"));
                customerListResult.setCityName(optJSONObject.optString("city_name"));
                customerListResult.setDistrictId(optJSONObject.optString("district_id"));
                customerListResult.setDistrictName(optJSONObject.optString("district_name"));
                // The row's address id is read from the "user_address_id" key.
                customerListResult.setAddressId(optJSONObject.optString("user_address_id"));
                customerListResult.setAddressDetail(optJSONObject.optString("address_detail"));

                // 将构建的对象添加到列表中
                customerListResults.add(customerListResult);
            }
        } catch (JSONException e) {
            // On malformed JSON the rows parsed before the failure are returned.
            e.printStackTrace();
        }
        return customerListResults;
    }

    /**
     * The customer of the row is its user.
     */
    public String getCustomerId() {
        return userId;
    }

    /**
     * Parses again on every call, so callers that need the same objects should keep the returned
     * list.
     */
    public List<CustomerListResult> getCustomerList() {
        return parseAddressList();
    }
}

/*
 * Holds user details for a chat session and turns the inherited result string into two nested
 * copies of itself. parseUsers, or its aliases parseData and parseInfo, reads the JSON objects
 * target_userinfo and service_userinfo. It fills a fresh instance from each through the setters
 * and stores them in target and service, which getTarget and getService then return. Several
 * getters are aliases: getAvatar reads portrait, getCustomerName and getNickName read nickname,
 * and getUserName reads username.
 */
package com.zenvirix.jiaotadian.data.chat;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONObject;

public class CustomerServiceInfo extends BaseResponse2 {
    private String accountId;
    private CustomerServiceInfo customerService;
    private String goodsId;
    private String headImg;
    private CustomerServiceInfo loginResult;
    private String name;
    private String parentAccountId;
    private String parentId;
    private CustomerServiceInfo salesman;
    private String salesmanId;
    private String salesmanName;

    private String phone;
    private String username;
    private String portrait;
    private String userId;
    private String businessId;
    private String businessName;
    private String nickname;
    private CustomerServiceInfo target;
    private CustomerServiceInfo service;

    /**
     * Used by parseUsers for the nested copies, which carry no result string of their own.
     */
    public CustomerServiceInfo() {
    }

    /**
     * Hands the raw response text to the superclass; parseUsers later reads it back as the
     * inherited result field.
     */
    public CustomerServiceInfo(String result) {
        super(result);

    }

    /**
     * Only stores the argument as businessId; parseUsers feeds it the business_id value.
     */
    public void parse(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public CustomerServiceInfo getService() {
        return service;
    }

    public CustomerServiceInfo getTarget() {
        return target;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns this even when parsing fails. Any exception is printed and swallowed, including the
     * NullPointerException raised when either user object is absent, because optJSONObject then
     * yields null. target and service are assigned only at the end, so after a failure both keep
     * their previous values. Keys missing inside a present object become empty strings through
     * optString.
     */
    public CustomerServiceInfo parseUsers() {
        CustomerServiceInfo target;
        CustomerServiceInfo service;
        try {
            // Throws JSONException, caught below, when result is not a JSON object.
            JSONObject jsonObject = new JSONObject(result);
            target = new CustomerServiceInfo();
            JSONObject targetJson = jsonObject.optJSONObject("target_userinfo");
            target.setPhone(targetJson.optString("phone"));
            target.setUsername(targetJson.optString("username"));
            target.setPortrait(targetJson.optString("portrait"));
            target.setUserId(targetJson.optString("user_id"));
            target.parse(targetJson.optString("business_id"));
            target.setNickname(targetJson.optString("nickname"));
            target.setBusinessName(targetJson.optString("business_name"));

            service = new CustomerServiceInfo();
            JSONObject serviceJson = jsonObject.optJSONObject("service_userinfo");
            service.setPhone(serviceJson.optString("phone"));
            service.setUsername(serviceJson.optString("username"));
            service.setPortrait(serviceJson.optString("portrait"));
            service.setUserId(serviceJson.optString("user_id"));
            // The service copy takes business id, nickname and business name from
            // service_userinfo.
            service.parse(serviceJson.optString("business_id"));
            service.setNickname(serviceJson.optString("nickname"));
            service.setBusinessName(serviceJson.optString("business_name"));
            // Both fields are written together only after both copies are complete, so callers
            // never see one updated without the other.
            this.target = target;
            this.service = service;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setNickname(String nickname){
        this.nickname = nickname;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return portrait;
    }

    public String getCustomerName() {
        return nickname;
    }

    public CustomerServiceInfo getCustomerService() {
        return customerService;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public CustomerServiceInfo getLoginResult() {
        return loginResult;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickname;
    }

    public String getParentAccountId() {
        return parentAccountId;
    }

    public String getParentId() {
        return parentId;
    }

    public CustomerServiceInfo getSalesman() {
        return salesman;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getUserName() {
        return username;
    }

    /**
     * Alias of parseUsers with the same result and failure behaviour.
     */
    public CustomerServiceInfo parseData() {
        return parseUsers();
    }

    /**
     * Alias of parseUsers with the same result and failure behaviour.
     */
    public CustomerServiceInfo parseInfo() {
        return parseUsers();
    }
}

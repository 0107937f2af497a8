/*
 * Represents a shop business and its goods, built from JSON in two shapes. parseBusinesses reads
 * an array the caller already holds and hands each goods_list to Goods.parseGoods. fetchBusinesses
 * parses the inherited response string, uses Goods.parseBoxGoods instead, and reads the logo from
 * business_logo rather than logo. Both parsers set status to Status.NORMAL_STATUS's value instead
 * of reading it. Fields such as owner, address and description are filled only through setters.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.constant.Status;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.model.user.CouponModel;
import com.zenvirix.jiaotadian.model.user.LogisticsCompany;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Business extends BaseResponse2 implements Serializable {
    private String extraInfo;
    private String goodsCount;
    private String image;
    private String isO2O;
    private String labelList;
    private String maxPrice;
    private String minPrice;
    private String namePrefix;
    private String nameSuffix;
    private String salesName;
    private String siteName;
    private String businessId;
    private String businessName;
    private String logo;
    private String groupType;
    private String status;
    private String description;
    private CouponModel owner;

    private List<Goods> goodsList;
    private String address;
    private LogisticsCompany ownerInfo;

    public Business() {
        super();
    }


    /**
     * The array must not be null. Each element is read with optJSONObject, and missing keys become
     * empty strings.
     */
    public List<Business> parseBusinesses(JSONArray jsonArray) {
        List<Business> businesses = new ArrayList<Business>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Business business = new Business();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            business.businessId = jsonObject.optString("business_id");
            business.businessName = jsonObject.optString("business_name");
            business.logo = jsonObject.optString("logo");
            business.groupType = jsonObject.optString("group_type");
            // Status is not in the JSON, so every parsed business starts in the normal state until
            // setStatus changes it.
            business.status = Status.NORMAL_STATUS.getValue();
            business.goodsList = new Goods().parseGoods(jsonObject.optJSONArray("goods_list"));
            businesses.add(business);
        }
        return businesses;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getLogo() {
        return logo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public CouponModel getOwner() {
        return owner;
    }

    public void setOwner(CouponModel owner) {
        this.owner = owner;
    }

    public String getGroupType() {
        return groupType;
    }

    public List<Goods> getGoods() {
        return goodsList;
    }

    public String getAddress() {
        return address;
    }

    /**
     * A malformed response is printed and the businesses collected before the failure are
     * returned, so an empty list can mean either no data or a parse error.
     */
    public List<Business> fetchBusinesses() {
        List<Business> businesses = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                Business business = new Business();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                business.businessId = jsonObject.optString("business_id");
                business.businessName = jsonObject.optString("business_name");
                // This shape names the logo key business_logo, while parseBusinesses reads logo;
                // both land in the same field.
                business.logo = jsonObject.optString("business_logo");
                business.groupType = jsonObject.optString("group_type");
                business.status = Status.NORMAL_STATUS.getValue();
                // Box parsing also passes can_free_buy_num down to each SKU, which parseGoods does
                // not.
                business.goodsList = new Goods().parseBoxGoods(jsonObject.optJSONArray("goods_list"));
                businesses.add(business);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return businesses;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Takes the raw response string that fetchBusinesses later parses.
     */
    public Business(String result) {
        super(result);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOwnerInfo(LogisticsCompany ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getImage() {
        return image;
    }

    public String getIsO2O() {
        return isO2O;
    }

    public String getLabelList() {
        return labelList;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getSiteName() {
        return siteName;
    }
}

/*
 * Parses the merchant list from the server into Business objects, each with its own Tag list.
 * parseBusinessList reads the inherited code and result. Code 100 parses result as an object
 * holding dataCount and dataList, code 101 gives an empty list, and any other code gives null.
 * parseBusinesses does the same per-item mapping for an array the caller already holds. Every
 * field is read with optString, so a missing key becomes an empty string rather than an error.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受商家列表
 */
public class BusinessListResponse extends BaseResponse2 {

    /**
     * Set from dataCount only by parseBusinessList and kept as the server's text; it is null until
     * then.
     */
    private String totalCount;

    public BusinessListResponse() {
    }

    /**
     * A non-static inner class, so each Business is tied to the BusinessListResponse that built
     * it; linkmanPost, url and oUserId are filled but have no getters.
     */
    public class Business {
        private String businessId;
        private String businessName;
        private String businessAddress;
        private String linkman;
        private String linkmanPost;
        private String businessLogo;
        private String provinceName;
        private String cityName;
        private String url;
        private String parentCategoryName;
        private String categoryName;
        private String goodsShelvesCount;//商品数量
        private String isShop;
        private String oUserId;
        /**
         * Never null after parsing, because an item without tagList gets an empty list.
         */
        private List<Tag> tags;

        public String getBusinessAddress() {
            return businessAddress;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getBusinessLogo() {
            return businessLogo;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCityName() {
            return cityName;
        }


        public String getGoodsShelvesCount() {
            return goodsShelvesCount;
        }

        public String getIsShop() {
            return isShop;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getParentCategoryName() {
            return parentCategoryName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public List<Tag> getTags() {
            return tags;
        }
    }


    public BusinessListResponse(String result) {
        super(result);
    }

    public String getTotalCount() {
        return totalCount;
    }

    /**
     * On any exception, including a null array or an element that is not an object, the partial
     * result is dropped and an empty list is returned.
     */
    public List<Business> parseBusinesses(JSONArray array) {
        List<Business> businesses = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                Business business = new Business();
                business.businessId = object.optString("businessId");
                business.businessName = object.optString("businessName");
                business.businessAddress = object.optString("businessAddress");
                business.linkman = object.optString("linkman");
                business.linkmanPost = object.optString("linkmanPost");
                business.businessLogo = object.optString("businessLogo");
                business.provinceName = object.optString("provinceName");
                business.cityName = object.optString("cityName");
                business.url = object.optString("url");
                business.categoryName = object.optString("categoryName");
                business.parentCategoryName = object.optString("parentCategoryName");
                business.goodsShelvesCount = object.optString("goodsShelvesCount");
                business.isShop = object.optString("isShop");
                // oUserId is read here but not in parseBusinessList, so only this path fills it.
                business.oUserId = object.optString("oUserId");

                JSONArray tagArray = object.optJSONArray("tagList");
                List<Tag> tags = new ArrayList<>();
                // The null check in the loop condition lets items without tagList skip the tag
                // loop.
                for (int j = 0; tagArray != null && j < tagArray.length(); j++) {
                    JSONObject tagObject = tagArray.optJSONObject(j);
                    Tag tag = new Tag();
                    tag.setTagId(tagObject.optString("tagId"));
                    tag.setTagName(tagObject.optString("tagName"));
                    tags.add(tag);
                }

                business.tags = tags;
                businesses.add(business);
            }
            return businesses;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<Business> parseBusinessList() {
        // code and result are inherited from BaseResponse2.
        switch (code) {
            case 100:
                //解析result内容，将商家对象保存到businesses中
                List<Business> businesses = new ArrayList<>();
                JSONObject jsonObject = null;
                try {
                    // A result that is not valid JSON yields an empty list rather than null.
                    jsonObject = new JSONObject(result);
                    this.totalCount = jsonObject.optString("dataCount");
                    JSONArray jsonArray = jsonObject.optJSONArray("dataList");
                    // A missing dataList yields an empty list, with totalCount still set.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        Business business = new Business();
                        business.businessId = object.optString("businessId");
                        business.businessName = object.optString("businessName");
                        business.businessAddress = object.optString("businessAddress");
                        business.linkman = object.optString("linkman");
                        business.linkmanPost = object.optString("linkmanPost");
                        business.businessLogo = object.optString("businessLogo");
                        business.provinceName = object.optString("provinceName");
                        business.cityName = object.optString("cityName");
                        business.url = object.optString("url");
                        business.isShop = object.optString("isShop");
                        business.goodsShelvesCount = object.optString("goodsShelvesCount");
                        business.parentCategoryName = object.optString("parentCategoryName");
                        business.categoryName = object.optString("categoryName");
                        JSONArray tagListJson = object.optJSONArray("tagList");
                        List<Tag> tags = new ArrayList<>();
                        for (int j = 0; tagListJson != null && j < tagListJson.length(); j++) {
                            JSONObject tagJson = tagListJson.optJSONObject(j);
                            Tag tag = new Tag();
                            tag.setTagId(tagJson.optString("tagId"));
                            tag.setTagName(tagJson.optString("tagName"));
                            tags.add(tag);
                        }
                        business.tags = tags;
                        businesses.add(business);
                    }
                    return businesses;
                } catch (JSONException e) {
                    return new ArrayList<>();
                }
            // Code 101 gives an empty list without reading result.
            case 101:
                return new ArrayList<>();
            default:
                break;
        }
        // Any other code returns null, so callers must check for null as well as for an empty
        // list.
        return null;
    }
}

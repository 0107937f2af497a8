/*
 * Parses a paged shop list reply, an object with data_count and data_list, into this instance.
 * Each list entry becomes a CarListResult holding logo, code, shop name, phone and address.
 * parseShops and parseList return this. The count and list are then read through getCount or
 * getTotalCount and getShops or getList.
 */
package com.zenvirix.jiaotadian.model.catalog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CarListResult extends BaseResponse2 {
    /**
     * These three fields have getters only and are not written by parseShops.
     */
    private String image;
    private String name;
    private String phone;

    /**
     * Set only when every data_list entry has parsed, so a failure midway leaves the previous
     * value, null on a fresh object.
     */
    private List<CarListResult> shops; // 商店数组
    private String logo; // logo图片
    private String shopName; // 门店名称
    private String tel; // 联系电话
    private String address; // 地址
    private String code;
    private int count;

    /**
     * Private so that only parseShops creates entries, which carry no response text.
     */
    private CarListResult() {
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CarListResult(String result) {
        super(result);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLogo() {
        return logo;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setShops(List<CarListResult> shops) {
        this.shops = shops;
    }

    public String getAddress() {
        return address;
    }

    public int getCount() {
        return count;
    }

    public List<CarListResult> getShops() {
        return shops;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTel() {
        return tel;
    }

    public CarListResult parseShops() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // dataCount is stored before data_list is read, so it survives a missing list.
            setCount(jsonObject.optInt("data_count", 0));
            // Throws JSONException when data_list is missing; the catch then skips setShops.
            JSONArray jsonArray = jsonObject.getJSONArray("data_list");
            List<CarListResult> models = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws on a non-object entry, abandoning the whole list through
                // the catch.
                jsonObject = jsonArray.getJSONObject(i);
                CarListResult model = new CarListResult();
                // Missing keys become empty strings, so the shop getters return "" rather than
                // null for absent data.
                model.setLogo(jsonObject.optString("logo", ""));
                model.setCode(jsonObject.optString("code", ""));
                model.setShopName(jsonObject.optString("shop_name", ""));
                model.setTel(jsonObject.optString("tel", ""));
                model.setAddress(jsonObject.optString("address", ""));
                models.add(model);
            }
            setShops(models);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the same list as getShops.
     */
    public List<CarListResult> getList() {
        return shops;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the same count as getCount.
     */
    public int getTotalCount() {
        return count;
    }

    /**
     * Delegates to parseShops.
     */
    public CarListResult parseList() {
        return parseShops();
    }
}

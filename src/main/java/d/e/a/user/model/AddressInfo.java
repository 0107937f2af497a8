/*
 * Holds one delivery address and turns the response text kept by AlertResponse into addresses. The
 * JSON constructor hands the raw text to the parent; parseDetail then fills this object from a
 * single JSON object, while parseList builds a new AddressInfo per element of a JSON array. Both
 * read the same keys, pass every value through formatText, and parse only when getCode() is 100.
 */
package d.e.a.user.model;

import android.text.TextUtils;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressInfo extends AlertResponse implements Serializable {
    /**
     * Starts as 0 and keeps that until a parse sets it, so an object from the no-argument
     * constructor or left unparsed reports address id 0.
     */
    private String addressId = "0";

    public String getTelPhone() {
        return telPhone;
    }

    /**
     * The remaining fields stay null until parsed; isDefault is kept as text and compared against
     * 1 by the list adapter.
     */
    private String isDefault, telPhone, addressDetail, provinceId, provinceName, userId;
    private String cityId, cityName, districtId, districtName;
    private String consignee;

    public AddressInfo() {

    }

    public AddressInfo(String json) {
        super(json);
    }

    /**
     * 解析 地址详情
     */
    public AddressInfo parseDetail() {
        // With any other code the fields are left as they were and this is returned unchanged.
        if (100 == getCode()) {
            // Only the JSONObject constructor can throw here, since optString returns a default
            // instead of throwing, so a malformed result leaves every field untouched.
            try {
                JSONObject jsonObject = new JSONObject(result);
                this.addressId = formatText(jsonObject.optString("user_address_id"));
                this.userId = formatText(jsonObject.optString("user_id"));
                this.consignee = formatText(jsonObject.optString("consignee"));
                this.telPhone = formatText(jsonObject.optString("tel_phone"));
                this.addressDetail = formatText(jsonObject.optString("address_detail"));
                this.provinceId = formatText(jsonObject.optString("province_id"));
                this.provinceName =  formatText(jsonObject.optString("province_name"));
                this.cityId = formatText(jsonObject.optString("city_id"));
                this.cityName = formatText(jsonObject.optString("city_name"));
                this.districtId = formatText(jsonObject.optString("district_id"));
                this.districtName = formatText(jsonObject.optString("district_name"));
                this.isDefault = formatText(jsonObject.optString("is_default"));
            } catch (JSONException e) {
                e.printStackTrace();
                return this;
            }
        }
        return this;
    }

    /**
     * Never returns null: a code other than 100, an empty result or malformed JSON all yield an
     * empty list, e.g. code 101 returns an empty list.
     */
    public List<AddressInfo> parseList() {
        List<AddressInfo> addressList = new ArrayList<>();
        if (100 == getCode()) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject addressJson = jsonArray.optJSONObject(i);
                        // Each element becomes a separate AddressInfo built with the no-argument
                        // constructor, so it carries the parsed fields but none of this object's
                        // response state.
                        AddressInfo addressInfo = new AddressInfo();
                        addressInfo.addressId = formatText(addressJson.optString("user_address_id"));
                        addressInfo.addressDetail = formatText(addressJson.optString("address_detail"));
                        addressInfo.userId = formatText(addressJson.optString("user_id"));
                        addressInfo.consignee = formatText(addressJson.optString("consignee"));
                        addressInfo.telPhone = formatText(addressJson.optString("tel_phone"));
                        addressInfo.provinceId = formatText(addressJson.optString("province_id"));
                        addressInfo.provinceName = formatText(addressJson.optString("province_name"));
                        addressInfo.cityId = formatText(addressJson.optString("city_id"));
                        addressInfo.cityName = formatText(addressJson.optString("city_name"));
                        addressInfo.districtId = formatText(addressJson.optString("district_id"));
                        addressInfo.districtName = formatText(addressJson.optString("district_name"));
                        addressInfo.isDefault = formatText(addressJson.optString("is_default"));
                        addressList.add(addressInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (101 == getCode()){
            // 无数据
        }
        return addressList;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String isDefault() {
        return isDefault;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

}

/*
 * Parses one delivery address out of a server answer. The constructor hands the raw JSON to
 * AlertResponse, which supplies code and result, and parseData then reads the address fields from
 * result. Call parseData before any getter, because until then, or when code is not 100, every
 * field stays null. The getters come in pairs, such as getName and getConsignee or getPhone and
 * getTelephone, that return the same field, so both spellings always agree.
 */
package core.common.address.data.model;

import com.albetia.hhbaseutils.model.AlertResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved delivery address, as the address screens and order confirmations read it. Name is the
 * consignee, phone the telephone, detail the street part.
 */
public class AddressModel extends AlertResponse {
    /**
     * Ids and names are kept as the texts the server sends, and nothing here converts them to
     * numbers.
     */
    private String addressId;
    private String consignee;
    private String telephone;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    private String addressDetail;
    /**
     * Holds the is_default text unchanged, and this class does not interpret it.
     */
    private String isDefault;

    public AddressModel(String json) {
        super(json);
    }

    /**
     * Reads one address (user_address_id, consignee, tel_phone, province/city/district id and
     * name, address_detail, is_default) from result when code is 100.
     */
    public AddressModel parseData() {
        // Any other code leaves the fields untouched and returns this as it is, so callers check
        // getCode afterwards.
        if (100 == getCode()) {
            try {
                JSONObject object = new JSONObject(result);
                // optString gives an empty string for a missing key instead of throwing, so only
                // result text that is not a JSON object reaches the catch.
                addressId = formatText(object.optString("user_address_id"));
                consignee = formatText(object.optString("consignee"));
                telephone = formatText(object.optString("tel_phone"));
                provinceId = formatText(object.optString("province_id"));
                provinceName = formatText(object.optString("province_name"));
                cityId = formatText(object.optString("city_id"));
                cityName = formatText(object.optString("city_name"));
                districtId = formatText(object.optString("district_id"));
                districtName = formatText(object.optString("district_name"));
                addressDetail = formatText(object.optString("address_detail"));
                isDefault = formatText(object.optString("is_default"));
            } catch (JSONException e) {
                e.printStackTrace();
                // That failure happens before any field is set, so code -1 tells a caller checking
                // for 100 that nothing was loaded.
                code = -1;
            }
        }
        // Returns itself, so the call can be chained as new AddressModel(json).parseData().
        return this;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getName() {
        return consignee;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPhone() {
        return telephone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvince() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCity() {
        return cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrict() {
        return districtName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getDetail() {
        return addressDetail;
    }

    public String getIsDefault() {
        return isDefault;
    }
}

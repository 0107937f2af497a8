/*
 * Delivery address that parseList builds from an address_list JSON array and that travels between
 * screens as a Parcelable. parseList copies each object's keys into a new Address and precomputes
 * fullAddress from the four location parts. getValue returns fullAddress, while getTitle and
 * getSubtitle return the name and phone. The Parcel constructor and writeToParcel must keep the
 * same field order, because the strings are read back purely by position.
 */
package app.goods.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A delivery address as listed in address_list. Title is the consignee, subtitle the phone, value
 * the full address line.
 */
public class Address implements Parcelable {
    private String addressId;
    private String name;
    private String phone;
    /**
     * Kept as the raw is_default string; nothing here interprets it.
     */
    private String isDefault;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String fullAddress;

    public Address() {
    }

    protected Address(Parcel in) {
        this.addressId = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.isDefault = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.detail = in.readString();
        this.fullAddress = in.readString();
    }

    /**
     * ModelCreator supplies the static CREATOR field that every Parcelable must expose for
     * rebuilding instances from a Parcel.
     */
    public static final Creator<Address> CREATOR = new ModelCreator();

    /**
     * Parses an address_list array; a null array gives an empty list.
     */
    public ArrayList<Address> parseList(JSONArray array) {
        ArrayList<Address> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Entries that are not objects, or are null, are skipped instead of producing an empty
            // address.
            if (object == null) {
                continue;
            }
            Address address = new Address();
            // Absent keys give empty strings through optString, so an object without these keys
            // still yields an address with blank fields.
            address.addressId = object.optString("user_address_id");
            address.name = object.optString("consignee");
            address.phone = object.optString("tel_phone");
            address.isDefault = object.optString("is_default");
            address.province = object.optString("province_name");
            address.city = object.optString("city_name");
            address.district = object.optString("district_name");
            address.detail = object.optString("address_detail");
            // Parts are joined with single spaces and blanks are not checked; e.g. province "A",
            // city "B", district "" and detail "D" give "A B  D" with two spaces.
            address.fullAddress = address.province + " " + address.city + " " + address.district + " " + address.detail;
            list.add(address);
        }
        return list;
    }

    public ArrayList<Address> parseAddresses(JSONArray array) {
        return parseList(array);
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Setting city or detail does not rebuild fullAddress; call setFullAddress as well if the line
     * shown by getValue must change.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getTitle() {
        return name;
    }

    public String getSubtitle() {
        return phone;
    }

    public String getValue() {
        return fullAddress;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.isDefault);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.detail);
        dest.writeString(this.fullAddress);
    }
}

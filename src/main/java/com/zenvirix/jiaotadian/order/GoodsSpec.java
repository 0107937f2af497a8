/*
 * Turns a JSON page of address-like records into a list of GoodsSpec instances, one for each
 * element of "data_list". The instance built with the response string calls parse(), which reads
 * the inherited result string, stores the "data_count" total and fills addresses. Each list
 * element is a fresh instance made with the no-argument constructor and filled only through the
 * setters, so its own addresses list stays null. Callers read getAddresses() and getDataCount()
 * after parse() has returned non-null.
 */
package com.zenvirix.jiaotadian.order;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSpec extends BaseResponse2 {

	/**
	 * Per-record values copied from one "data_list" element; parse stores a missing key as ""
	 * rather than null.
	 */
	private String userId, consignee, telphone, address, countryId, provinceId, cityId, districtId;
	private String userAddressId, districtName, cityName, provinceName, countryName;
	private String businessId, businessName, businessPhone;
	/**
	 * Set only on the instance that ran parse(); null before that, and replaced by a new list on
	 * every call.
	 */
	private List<GoodsSpec> addresses;
	/**
	 * Both values default to 0 when their key is missing or not numeric.
	 */
	private int dataId, dataCount;
	private String regPhone, nickName;

	public List<GoodsSpec> getAddresses() {
		return addresses;
	}

	/**
	 * Returns this on success and null when the JSON cannot be read, for example when result is
	 * not an object or "data_list" is missing or not an array.
	 */
	public GoodsSpec parse() {
		// Created before anything is read, so a repeated call starts from an empty list instead of
		// appending to the earlier one.
		addresses = new ArrayList<GoodsSpec>();
		try {
			JSONObject dateObj = new JSONObject(result);
			dataCount = dateObj.optInt("data_count", 0);
			// Unlike the opt* calls, getJSONArray throws when the key is missing, which leads to
			// the catch and the null return; an empty array gives an empty list and still returns
			// this.
			JSONArray dataListArray = dateObj.getJSONArray("data_list");
			for (int i = 0; i < dataListArray.length(); i++) {
				// An element that is not an object throws here, leaving addresses with only the
				// records before it.
				JSONObject specJson = dataListArray.getJSONObject(i);
				GoodsSpec address = new GoodsSpec();
				address.setDataId(specJson.optInt("data_id", 0));
				address.setUserId(specJson.optString("user_id", ""));
				address.setConsignee(specJson.optString("consignee", ""));
				address.setTelphone(specJson.optString("telphone", ""));
				address.setAddress(specJson.optString("address", ""));
				address.setCountryId(specJson.optString("country_id", ""));
				address.setCountryName(specJson.optString("country_name", ""));
				address.setProvinceId(specJson.optString("province_id", ""));
				address.setProvinceName(specJson.optString("province_name", ""));
				address.setCityId(specJson.optString("city_id", ""));
				address.setCityName(specJson.optString("city_name", ""));
				address.setDistrictId(specJson.optString("district_id", ""));
				address.setDistrictName(specJson.optString("district_name", ""));
				address.setRegPhone(specJson.optString("reg_phone", ""));
				address.setNickName(specJson.optString("nick_name", ""));
				address.setBusinessId(specJson.optString("business_id", ""));
				address.setBusinessName(specJson.optString("business_name", ""));
				address.setBusinessPhone(specJson.optString("business_phone", ""));
				address.setUserAddressId(specJson.optString("user_address_id", ""));
				addresses.add(address);
			}
			return this;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a JSONException, so callers must check for null.
		return null;
	}

	public void setDataId(int dataId) {
		this.dataId = dataId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getAddress() {
		return address;
	}

	public String getCityName() {
		return cityName;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setRegPhone(String regPhone) {
		this.regPhone = regPhone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public void setUserAddressId(String userAddressId) {
		this.userAddressId = userAddressId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getDataId() {
		return dataId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getRegPhone() {
		return regPhone;
	}

	public String getTelphone() {
		return telphone;
	}

	public String getUserAddressId() {
		return userAddressId;
	}

	/**
	 * Hands the raw JSON to the parent constructor; no field is filled until parse() runs.
	 */
	public GoodsSpec(String json) {
		super(json);
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setBusinessPhone(String businessPhone) {
		this.businessPhone = businessPhone;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public int getDataCount() {
		return dataCount;
	}

	public GoodsSpec() {

	}

}

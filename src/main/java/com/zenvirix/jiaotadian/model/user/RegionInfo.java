/*
 * Represents one region row with province, city and district ids and names, and parses the
 * inherited result string, read as a JSON array of such rows, into a list. Each row becomes a
 * separate RegionInfo built with the private constructor and filled through its setters.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class RegionInfo extends BaseResponse2 {
	/**
	 * 省编号
	 */
	private String provinceId;
	/**
	 * 省名称
	 */
	private String provinceName;
	/**
	 * 市编号
	 */
	private String cityId;
	/**
	 * 市名称
	 */
	private String cityName;
	/**
	 * 区域编号
	 */
	private String districtId;
	/**
	 * 区域名称
	 */
	private String districtName;

	/**
	 * Private, so only parseRegions creates the item objects, which get no result string.
	 */
	private RegionInfo() {
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * The object built here is the one whose parseRegions reads the response.
	 */
	public RegionInfo(String totalResult) {
		super(totalResult);
	}

	public String getProvinceId() {
		return provinceId;
	}
	
	public String getProvinceName() {
		return provinceName;
	}

	/**
	 * Unlike the other list parsers here, it uses getJSONObject, so an element that is not an
	 * object throws JSONException. The catch then prints the error and returns the rows parsed
	 * before it. For example, [{"province_id":"1"},5] returns one item with province id 1 and
	 * every other field empty.
	 */
	public List<RegionInfo> parseRegions() {
		List<RegionInfo> list = new ArrayList<>();
		JSONArray array;
		try {
			array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				JSONObject regionJson = array.getJSONObject(i);
				RegionInfo info = new RegionInfo();
				info.setProvinceId(regionJson.optString("province_id"));
				info.setProvinceName(regionJson.optString("province_name"));
				info.setCityId(regionJson.optString("city_id"));
				info.setCityName(regionJson.optString("city_name"));
				info.setDistrictId(regionJson.optString("district_id"));
				info.setDistrictName(regionJson.optString("district_name"));
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}

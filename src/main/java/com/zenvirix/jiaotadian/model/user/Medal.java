/*
 * Holds medal data in two shapes read from different JSON. parse(String) builds a new Medal from
 * one object with id, name, title, on and off images, info and content, while parseList reads
 * result as an array and builds one Medal per element with year, is_on, image, info and is_select.
 * Neither method changes the Medal it is called on.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class Medal extends BaseResponse2 {
    private int type;

	private String medalId;
	private String medalName;
	private String medalTitle;
	private String medalImageOn;
	private String medalImageOff;
	private String info;
	private String medalContent;

	private int year;
	private String image;
	private int isOn;
	private int isSelect;

	public Medal(String json) {
		super(json);
	}

	public void setIsOn(int isOn) {
		this.isOn = isOn;
	}

	/**
	 * Ignores this object's own fields and result; when year is absent it falls back to 2021, and
	 * on invalid JSON it returns the empty new Medal.
	 */
	public Medal parse(String json) {
		Medal medal = new Medal();
		try {
			JSONObject object = new JSONObject(json);
			medal.setMedalId(object.optString("medal_id"));
			medal.setYear(object.optInt("year", 2021));
			medal.setMedalImageOff(object.optString("medal_image_off"));
			medal.setMedalImageOn(object.optString("medal_image_on"));
			medal.setInfo(object.optString("info"));
			medal.setMedalName(object.optString("medal_name"));
			medal.setMedalTitle(object.optString("medal_title"));
			medal.setMedalContent(object.optString("medal_content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return medal;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getIsOn() {
		return isOn;
	}

	public int getIsSelect() {
		return isSelect;
	}

	public void setMedalId(String medalId) {
		this.medalId = medalId;
	}

	public String getMedalContent() {
		return medalContent;
	}

	public void setMedalImageOff(String medalImageOff) {
		this.medalImageOff = medalImageOff;
	}

	public void setMedalImageOn(String medalImageOn) {
		this.medalImageOn = medalImageOn;
	}

	public void setMedalName(String medalName) {
		this.medalName = medalName;
	}

	public void setMedalTitle(String medalTitle) {
		this.medalTitle = medalTitle;
	}

	public void setMedalContent(String medalContent) {
		this.medalContent = medalContent;
	}

	public String getMedalImageOff() {
		return medalImageOff;
	}

	public String getMedalImageOn() {
		return medalImageOn;
	}

	public String getMedalName() {
		return medalName;
	}

	public String getMedalTitle() {
		return medalTitle;
	}

	public int getYear() {
		return year;
	}

	/**
	 * Reads result as a JSON array; missing year, is_on and is_select become 0, unlike parse,
	 * where a missing year gives 2021.
	 */
	public List<Medal> parseList() {
		List<Medal> list = new ArrayList<Medal>();
		try {
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				// getJSONObject throws when an element is not an object, and the catch then ends
				// the loop, so for [obj, 5, obj] the list keeps only the first medal.
				JSONObject jsonObject = array.getJSONObject(i);
				Medal medal = new Medal();
				medal.setYear(jsonObject.optInt("year"));
				medal.setIsOn(jsonObject.optInt("is_on"));
				medal.setImage(jsonObject.optString("image"));
				medal.setInfo(jsonObject.optString("info"));
				medal.setIsSelect(jsonObject.optInt("is_select"));
				list.add(medal);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns an empty list when result is not a JSON array.
		return list;
	}

	public Medal() {
		super();
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}

    public int getType() {
        return type;
    }
}

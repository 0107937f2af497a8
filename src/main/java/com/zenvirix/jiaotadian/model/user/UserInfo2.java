/*
 * Holds a user profile from an answer whose base code must be 100: parseJson reads eight keys from
 * result, passes each through the inherited formatText, stores them through the setters and
 * returns this. getDisplayLoginName derives a masked form of the login name on each call without
 * changing the stored value.
 */
package com.zenvirix.jiaotadian.model.user;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.PhoneNumberUtils;
import com.albetia.hhbaseutils.model.AlertResponse;

public class UserInfo2 extends AlertResponse {
    private String gradeCode;
    private String gradeName;

	private String headImg;
	private String loginName;
	private String nickName;

	private String sex;
	private String wxOpenId;

	private String salesmanName;
	private String salesmanId;
	private String salesmanTel;

	public UserInfo2(String json) {
		super(json);
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getSalesmanName() {
		return salesmanName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSalesmanId(String salesmanId) {
		this.salesmanId = salesmanId;
	}

	public void setSalesmanName(String salesmanName) {
		this.salesmanName = salesmanName;
	}

	public void setSalesmanTel(String salesmanTel) {
		this.salesmanTel = salesmanTel;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setWxOpenId(String wxOpenId) {
		this.wxOpenId = wxOpenId;
	}

	public String getSalesmanTel() {
		return salesmanTel;
	}

	public String getSex() {
		return sex;
	}

	public String getWxOpenId() {
		return wxOpenId;
	}

	/**
	 * Masks on every call through PhoneNumberUtils.maskPhoneNumber; loginName itself keeps the
	 * full value set by parseJson or setLoginName.
	 */
	public String getDisplayLoginName() {
		return PhoneNumberUtils.maskPhoneNumber(loginName);
	}

	public UserInfo2 parseJson() {
		// With any other code nothing is read and the fields keep their earlier values, null on a
		// new instance.
		if (100 == getCode()) {
			try {
				JSONObject object = new JSONObject(result);

				setHeadImg(formatText(object.optString("head_img")));
				setLoginName(formatText(object.optString("login_name")));
				setNickName(formatText(object.optString("nick_name")));
				setSex(formatText(object.optString("sex")));
				setWxOpenId(formatText(object.optString("wx_open_id")));
				// The salesman values come from sales_man_ keys, with an extra underscore compared
				// with the salesman_ keys CustomerInfo reads.
				setSalesmanName(formatText(object.optString("sales_man_name")));
				setSalesmanId(formatText(object.optString("sales_man_id")));
				setSalesmanTel(formatText(object.optString("sales_man_tel")));

			} catch (JSONException e) {
				// Only the JSONObject constructor throws here, so a caught exception means no
				// field was set.
				e.printStackTrace();
			}
		}
		return this;
	}

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }
}

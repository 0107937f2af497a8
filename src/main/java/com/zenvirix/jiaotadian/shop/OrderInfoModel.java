/*
 * Parses an order-confirmation response: total price and count, the presale flag, addresses,
 * coupons, per-business goods and the error goods list. The three list sections go to the parsers
 * of Address, CouponModel and Business. Selected ids and photo paths are not read from JSON;
 * callers set them through setters.
 */
package com.zenvirix.jiaotadian.shop;

import app.goods.model.Address;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.model.user.CouponModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoModel extends BaseResponse2 {
    private ArrayList<String> photoPaths;

	private ArrayList<Address> addressList;
	private ArrayList<CouponModel> couponList;

	private String totalPrice;

	private List<Business> businessList;
	private List<String> errorGoodsList;
	private String totalNum;
	private String showPresellSend;
	private ArrayList<String> selectedIds;

	public OrderInfoModel(String result) {
		super(result);
	}

	public ArrayList<Address> getAddressList() {
		return addressList;
	}

	public ArrayList<CouponModel> getCouponList() {
		return couponList;
	}

	public List<String> getErrorGoodsList() {
		return errorGoodsList;
	}

	public ArrayList<String> getSelectedIds() {
		return selectedIds;
	}

	public List<Business> getBusinessList() {
		return businessList;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	/**
	 * A JSON failure is only printed. code is unchanged, and fields read before the failure keep
	 * their values.
	 */
	public OrderInfoModel parseOrderConfirm() {
		try {
			JSONObject object = new JSONObject(result);
			showPresellSend = object.optString("show_presell_send");
			totalPrice = object.optString("total_price");
			totalNum = object.optString("total_num");
			addressList = new Address().parseAddresses(object.optJSONArray("address_list"));
			couponList = new CouponModel().parseSelectCoupons(object.optJSONArray("coupon_list"));
			businessList = new Business().parseBusinesses(object.optJSONArray("business_list"));

			JSONArray errorListArray = object.optJSONArray("error_goods_list");
			// The list is created only for a non-empty array, so an absent or empty
			// error_goods_list leaves errorGoodsList null rather than empty, and callers must
			// check for null. For example, two strings give a list of two, and [] gives null.
			if (!(errorListArray == null || errorListArray.length() == 0)) {
				errorGoodsList = new ArrayList<>();
				for (int i = 0; i < errorListArray.length(); i++) {
					String info = errorListArray.optString(i);
					errorGoodsList.add(info);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}


	public void setSelectedIds(ArrayList<String> selectedIds) {
		this.selectedIds = selectedIds;
	}

    /**
     * Same list as getErrorGoodsList, including null when no entries came back.
     */
    public List<String> getInvalidGoodsIds() {
        return errorGoodsList;
    }

    public ArrayList<String> getPhotoPaths() {
        return photoPaths;
    }

    /**
     * Returns the base response's getCode.
     */
    public int getStatusCode() {
        return getCode();
    }

    public void setPhotoPaths(ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
    }

    public OrderInfoModel parse() {
        return parseOrderConfirm();
    }
}

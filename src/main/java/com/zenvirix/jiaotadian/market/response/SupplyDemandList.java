/*
 * Parses a response holding a supply array and a demand array into two lists of SupplyDemandList
 * items. The caller passes the response text to the constructor, calls parseSupplyDemand, and then
 * reads getSupplyList and getDemandList. Each item is built with the no-arg constructor and holds
 * one commodity's fields, its images and a type of 0 for supply or 1 for demand. Both arrays use
 * snake_case keys and the same item layout.
 */
package com.zenvirix.jiaotadian.market.response;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.albetia.hhbaseutils.model.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 供求商品列表 */
public class SupplyDemandList extends BaseResponse2 implements Serializable {

	// 供销状态: 0 供应，1 需求
	private int type;
	/**
	 * Per-item image list, set on the list items; each ImageItem gets the same URL string as both
	 * path and imageUrl.
	 */
	private List<ImageItem> images;
	/**
	 * Set only on the container, by parseSupplyDemand, and null until it runs with code 100. The
	 * items inside have null supplyList and demandList.
	 */
	private List<SupplyDemandList> supplyList;
	private List<SupplyDemandList> demandList;
	/**
	 * 商品id
	 */
	private String commodityId;
	/**
	 * 更新时间
	 */
	private String updateTime;
	/**
	 * 商品描述
	 */
	private String commodityDescription;
	/**
	 * 商品URL
	 */
	private String commodityUrl;
	/**
	 * 商家id
	 */
	private String businessId;
	/**
	 * 商家名称
	 */
	private String businessName;
	/**
	 * 商家Logo URL
	 */
	private String businessLogo;
	/**
	 * 联系手机号
	 */
	private String mobilePhone;
	/**
	 * 是否是最新
	 */
	private int isNew;

	public SupplyDemandList(String result) {
		super(result);
	}

	public SupplyDemandList() {}

	/**
	 * Both lists are built fresh on each call with code 100, so repeated calls do not pile up
	 * items, while any other code leaves them as they were (null at first). Errors are printed,
	 * not thrown, and keep whatever was added before them. If "supply_list" is missing,
	 * optJSONArray returns null, the first length() call throws, and both lists stay empty. If
	 * only "demand_list" is missing, the supply list is complete and the demand list is empty.
	 */
	public void parseSupplyDemand() {
		if (getCode() == 100) {
			supplyList = new ArrayList<SupplyDemandList>();
			demandList = new ArrayList<SupplyDemandList>();
			try {
				JSONObject json = new JSONObject(result);
				// 供应列表
				JSONArray jsonSupplyArray = json.optJSONArray("supply_list");
				// 需求列表
				JSONArray jsonDemandArray = json.optJSONArray("demand_list");
				for (int i = 0; i < jsonSupplyArray.length(); i++) {
					SupplyDemandList demand = new SupplyDemandList();
					JSONObject item = jsonSupplyArray.optJSONObject(i);
					demand.commodityId = item.optString("commodity_id");
					demand.commodityUrl = item.optString("commodity_url");
					demand.commodityDescription = item
							.optString("commodity_description");
					demand.businessName = item.optString("business_name");
					demand.businessLogo = item.optString("business_logo");
					demand.updateTime = item.optString("update_time");
					demand.businessId = item.optString("business_id");
					demand.mobilePhone = item.optString("mobile_phone");
					demand.isNew = item.optInt("is_new", 0);
					demand.type = 0;
					List<ImageItem> itemImages = new ArrayList<ImageItem>();
					// "image_list" is read as an array of plain URL strings, not objects. An item
					// without it throws at images.length(), dropping that item and the rest of its
					// list, and for the supply list the whole demand list as well.
					JSONArray images = item.optJSONArray("image_list");
					for (int j = 0; j < images.length(); j++) {
						String path = images.optString(j);
						ImageItem image = new ImageItem();
						image.path = path;
						image.imageUrl = path;
						itemImages.add(image);
					}
					demand.images = itemImages;
					supplyList.add(demand);
				}
				for (int i = 0; i < jsonDemandArray.length(); i++) {
					SupplyDemandList demand = new SupplyDemandList();
					JSONObject item = jsonDemandArray.optJSONObject(i);
					demand.commodityId = item.optString("commodity_id");
					demand.commodityUrl = item.optString("commodity_url");
					demand.commodityDescription = item
							.optString("commodity_description");
					demand.businessName = item.optString("business_name");
					demand.businessLogo = item.optString("business_logo");
					demand.updateTime = item.optString("update_time");
					demand.businessId = item.optString("business_id");
					demand.mobilePhone = item.optString("mobile_phone");
					demand.isNew = item.optInt("is_new", 0);
					// Marks demand items; apart from this value the loop mirrors the supply loop.
					demand.type = 1;
					List<ImageItem> itemImages = new ArrayList<ImageItem>();
					JSONArray images = item.optJSONArray("image_list");
					for (int j = 0; j < images.length(); j++) {
						String path = images.optString(j);
						ImageItem image = new ImageItem();
						image.path = path;
						image.imageUrl = path;
						itemImages.add(image);
					}
					demand.images = itemImages;
					demandList.add(demand);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	public String getBusinessLogo() {
		return businessLogo;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getCommodityDescription() {
		return commodityDescription;
	}

	public String getCommodityId() {
		return commodityId;
	}

	/**
	 * Returns 0 for supply items, 1 for demand items, and the default 0 on the container.
	 */
	public int getType() {
		return type;
	}

	public List<ImageItem> getImages() {
		return images;
	}

	public int getIsNew() {
		return isNew;
	}

	public List<SupplyDemandList> getSupplyList() {
		return supplyList;
	}

	public List<SupplyDemandList> getDemandList() {
		return demandList;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

}

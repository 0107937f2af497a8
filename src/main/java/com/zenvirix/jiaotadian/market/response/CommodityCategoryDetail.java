/*
 * Holds one commodity's category detail, parsed from a response whose keys are PascalCase. The
 * response text is passed to the constructor, and parseDetail copies the scalar fields from it.
 * parseDetail then builds a Tag list from "TagList" and a GalleryImage list from "ImageList".
 * Until parseDetail runs with a code of 100, every getter returns null.
 */
package com.zenvirix.jiaotadian.market.response;

import com.zenvirix.customview.gallery.model.GalleryImage;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.model.user.Tag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 类型目录详情 */
public class CommodityCategoryDetail extends BaseResponse2 {
	/**
	 * 业务编号
	 */
	private String businessId;
	/**
	 * 商品编号
	 */
	private String commodityId;
	/**
	 * 商品供应信息所属用户ID
	 */
	private String oUserId;

	/**
	 * 商品名称
	 */
	private String commodityName;
	/**
	 * 商品简介
	 */
	private String commodityBrief;
	/**
	 * 商品详细描述
	 */
	private String commodityDescription;
	/**
	 * 商品所属供销类型
	 */
	private String supplyType;
	/**
	 * 添加时间
	 */
	private String addTime;
	/**
	 * 商品状态
	 */
	private String commodityState;
	/**
	 * 查看次数/浏览量
	 */
	private String viewCount;
	/**
	 * 评价次数
	 */
	private String reviewUserCount;
	/**
	 * 商品分类 根id
	 */
	private String rootCategoryId;
	/**
	 * 商品根类型名称
	 */
	private String rootCategoryName;
	/**
	 * 目标分类
	 */
	private String categoryId;
	/**
	 * 目标分类名称
	 */
	private String categoryName;
	/**
	 * 商品url路径
	 */
	private String commodityUrl;
	/**
	 * 商品图片
	 */
	private ArrayList<GalleryImage> images;
	/**
	 * 商品标签
	 */
	private List<Tag> tags;

	/**
	 * Nothing is parsed here; parseDetail later reads the inherited result text.
	 */
	public CommodityCategoryDetail(String result) {
		super(result);
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCommodityDescription() {
		return commodityDescription;
	}

	public String getCommodityState() {
		return commodityState;
	}

	public String getCommodityUrl() {
		return commodityUrl;
	}

	public ArrayList<GalleryImage> getImages() {
		return images;
	}

	public String getRootCategoryId() {
		return rootCategoryId;
	}

	public String getRootCategoryName() {
		return rootCategoryName;
	}

	public String getSupplyType() {
		return supplyType;
	}

	/**
	 * Fills this instance only when getCode() is 100, and always returns this, never null. A
	 * JSONException is printed and swallowed, so fields assigned before the failure stay set and
	 * the rest stay null. A missing "TagList" or "ImageList" yields an empty list.
	 */
	public CommodityCategoryDetail parseDetail() {
		// Any other code leaves every field as it was, so the getters keep returning null or
		// earlier values.
		if (getCode() == 100) {
			try {
				// Inside this try block only this constructor can throw JSONException, because the
				// opt* calls return defaults instead of throwing. A result that is not a JSON
				// object therefore leaves all fields unchanged.
				JSONObject json = new JSONObject(result);
				// optString with no fallback returns "" for a missing key, so these fields become
				// empty strings, not null.
				this.businessId = json.optString("BusinessId");
				commodityId = json.optString("CommodityId");
				oUserId = json.optString("OUserId");
				commodityName = json.optString("CommodityName");
				commodityBrief = json.optString("CommodityBrief");
				commodityDescription = json.optString("CommodityDescription");
				this.supplyType = json.optString("SupplyType");
				addTime = json.optString("AddTime");
				commodityState = json.optString("CommodityState");
				viewCount = json.optString("ViewCount");
				reviewUserCount = json.optString("ReviewUserCount");

				rootCategoryId = json.optString("RootCategoryId");
				rootCategoryName = json.optString("RootCategoryName");
				categoryId = json.optString("CategoryId");
				categoryName = json.optString("Categoryname");
				commodityUrl = json.optString("CommodityUrl");
				JSONArray tagArray = json.optJSONArray("TagList");
				List<Tag> tags = new ArrayList<Tag>();
				for (int i = 0; tagArray != null && i < tagArray.length(); i++) {
					// Elements are read as objects, so each TagList entry is expected to be a JSON
					// object with "TagId" and "TagName".
					JSONObject tagJson = tagArray.optJSONObject(i);
					Tag tag = new Tag();
					tag.setTagId(tagJson.optString("TagId"));
					tag.setTagName(tagJson.optString("TagName"));
					tags.add(tag);
				}
				// The list is built in a local and assigned only once it is complete, so the tags
				// field never holds a half-filled list.
				this.tags = tags;
				JSONArray imagesArray = json.optJSONArray("ImageList");
				ArrayList<GalleryImage> imageList = new ArrayList<GalleryImage>();
				for (int i = 0; imagesArray != null && i < imagesArray.length(); i++) {
					JSONObject imageJson = imagesArray.optJSONObject(i);
					GalleryImage image = new GalleryImage();
					// The path and description go straight into GalleryImage's public fields; a
					// missing key gives "".
					image.imagePath = imageJson.optString("ImagePath");
					image.description = imageJson.optString("ImageDescription");
					imageList.add(image);
				}

				this.images = imageList;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return this;
	}
}

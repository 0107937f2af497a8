/*
 * Models a commodity listing and parses it from several response shapes. parseDetail and
 * parseDetailThumbnails fill this instance from one camelCase object in the response text, storing
 * images as ImageItem and GalleryImage respectively. parseDataList reads a PascalCase "DataList"
 * from the response into new instances, and parseArray does the same for an already parsed
 * camelCase array. The list parsers create children with the no-arg constructor and write their
 * private fields directly, while the parent records only "DataCount" and an empty image list.
 * Every parser except parseArray acts only when getCode() returns 100.
 */
package com.zenvirix.jiaotadian.market.response;

import com.zenvirix.customview.gallery.model.GalleryImage;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.model.user.Tag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetail extends BaseResponse2 {
    /**
     * Set only by parseDetailThumbnails, from the snake_case key "category_name2"; totalCount and
     * userId below are set the same way from "total_count" and "user_id".
     */
    private String categoryName2;
    private ArrayList imageList;
    private String totalCount;
    private String userId;

	/**
	 * True after parseDetail, parseDetailThumbnails or parseDataList, and false on items built by
	 * parseArray; false by default.
	 */
	private boolean detailMode;

	/**
	 * Filled only by parseDetailThumbnails, as GalleryImage objects carrying both the full image
	 * path and the thumbnail path; parseDetail fills images instead.
	 */
	private ArrayList<GalleryImage> thumbnails;

	/** 业务编号 **/
	private String businessId;
	/** 业务名称 **/
	private String businessName;
	/** 业务URL **/
	private String businessUrl;
	/** 商品编号 **/
	private String commodityId;
	/** 商品名 **/
	private String commodityName;
	/** 商品简介 **/
	private String commodityBrief;
	/** 商品URL **/
	private String commodityUrl;
	/** 详细介绍 **/
	private String commodityDescription;
	/** 商品ID标识 **/
	private String goodsId;
	/** 商品所属供销类型 **/
	private String supplyType;
	/** 添加时间 **/
	private String addTime;
	/** 添加时间(显示文本) **/
	private String addTimeView;
	/** 商品状态 **/
	private String commodityState;
	/** 查看次数/浏览量 **/
	private String viewCount;
	/** 评价次数 **/
	private String reviewUserCount;
	/**
	 * Read from "oUserId" by the camelCase parsers and from "OUserId" by parseDataList, and
	 * returned by getOUserId.
	 */
	private String oUserId;
	/** 手机号码 **/
	private String mobilePhone;
	/** 昵称 **/
	private String nickName;
	/** 部门ID **/
	private String departmentId;
	/** 业务员ID **/
	private String salesmanId;
	/** 商家图片 **/
	private String portrait;
	/** 供应信息等级 **/
	private String levelId;
	/** 目标分类的ID **/
	private String categoryId;
	/** 目标分类的名称 **/
	private String categoryName;
	/** 父分类的ID **/
	private String parentCategoryId;
	/** 父分类的名称 **/
	private String parentCategoryName;
	/** 总数目 **/
	private String dataCount;

	/** 生效日期 **/
	private String validDate;
	/** 过期日期 **/
	private String expireDate;
	/** 是否置顶 **/
	private int isTop;
	/** 是否热门 **/
	private int isHot;
	/** 是否新 **/
	private int isNew;
	/** 是否显示 **/
	private int isShow;
	/** 是否可以评论 **/
	private int canComment;
	/** 评论数目 **/
	private int commentCount;
	/** 星级评价 **/
	private int rankVal;
	/** 商品图片集合 **/
	private List<ImageItem> images;
	/** 商品标签集合 **/
	private List<Tag> tags;

	/**
	 * The response text goes to the base class; nothing is parsed until one of the parse methods
	 * is called.
	 */
	public CommodityDetail(String result) {
		super(result);
	}

	/**
	 * Used by parseDataList and parseArray for per-item objects, which are filled field by field
	 * instead of from response text.
	 */
	public CommodityDetail() {
	}

	public String getCommodityUrl() {
		return commodityUrl;
	}

	/**
	 * Only parseDataList sets this, as the raw "DataCount" string, or "" when the key is missing;
	 * it is null otherwise.
	 */
	public String getDataCount() {
		return dataCount;
	}

	public String getExpireDate() {
		return expireDate;
	}

	/**
	 * Null until a parser runs. parseDetail and parseDataList set it to an empty list before
	 * checking the code, so after either call it is never null.
	 */
	public List<ImageItem> getImages() {
		return images;
	}

	/**
	 * The is* flags and the counters below come from optInt with a fallback of 0, so an absent or
	 * non-numeric value reads as 0.
	 */
	public int getIsHot() {
		return isHot;
	}

	public int getIsNew() {
		return isNew;
	}

	public int getIsShow() {
		return isShow;
	}

	public int getIsTop() {
		return isTop;
	}

	/**
	 * Null unless parseDetailThumbnails reached and finished its image loop.
	 */
	public ArrayList<GalleryImage> getThumbnails() {
		return thumbnails;
	}

	/**
	 * images is reset before the code check, so a non-100 response still leaves getImages() with
	 * an empty list. The method returns this on success or on a non-100 code, and null when
	 * parsing fails, so callers must check for null. On failure, the fields assigned before the
	 * error stay set on this instance.
	 */
	public CommodityDetail parseDetail() {
		images = new ArrayList<ImageItem>();
		if (getCode() == 100) {
			try {
				// In this block only this constructor can throw JSONException, since the opt*
				// calls return defaults.
				JSONObject json = new JSONObject(result);
				this.commodityId = json.optString("commodityId");
				this.businessId = json.optString("businessId");
				this.commodityName = json.optString("commodityName");
				this.commodityBrief = json.optString("commodityBrief");
				this.commodityDescription = json
						.optString("commodityDescription");
				this.goodsId = json.optString("goodsId");
				this.supplyType = json.optString("supplyType");
				this.addTime = json.optString("addTime");
				this.addTimeView = json.optString("addTimeView");
				this.commodityState = json.optString("commodityState");
				this.viewCount = json.optString("viewCount");
				this.reviewUserCount = json.optString("reviewUserCount");
				this.oUserId = json.optString("oUserId");
				this.businessName = json.optString("businessName");
				this.mobilePhone = json.optString("mobilePhone");
				this.nickName = json.optString("nickName");
				this.departmentId = json.optString("departmentId");
				this.salesmanId = json.optString("salesmanId");
				this.portrait = json.optString("portrait");
				this.levelId = json.optString("levelId");
				this.categoryId = json.optString("categoryId");
				this.categoryName = json.optString("categoryName");
				this.parentCategoryId = json.optString("parentCategoryId");
				this.parentCategoryName = json.optString("parentCategoryName");
				this.businessUrl = json.optString("businessUrl");
				this.commodityUrl = json.optString("commodityUrl");
				this.setDetailMode(true);
				// optJSONArray returns null when "tagList" is absent or not an array.
				// tagArray.length() then throws NullPointerException, which the catch turns into a
				// null result; "imageList" below works the same way. A response therefore needs
				// both arrays, even if empty, for parseDetail to return this.
				JSONArray tagArray = json.optJSONArray("tagList");
				List<Tag> tags = new ArrayList<Tag>();
				for (int j = 0; j < tagArray.length(); j++) {
					JSONObject tagJson = tagArray.optJSONObject(j);
					Tag tag = new Tag();
					// The tag keys here are PascalCase ("TagId", "TagName") although the outer
					// keys are camelCase; parseArray reads "tagId" and "tagName" instead.
					tag.setTagId(tagJson.optString("TagId"));
					tag.setTagName(tagJson.optString("TagName"));
					tags.add(tag);
				}
				this.tags = tags;
				// This local shadows the field. The field is replaced only after every image is
				// read, so a failure mid-loop leaves images as the empty list set at the top.
				List<ImageItem> images = new ArrayList<ImageItem>();
				JSONArray imagesArray = json.optJSONArray("imageList");
				for (int j = 0; j < imagesArray.length(); j++) {
					JSONObject imageJson = imagesArray.optJSONObject(j);
					ImageItem image = new ImageItem();
					// path receives the full image path and imageUrl the thumbnail path;
					// parseDataList and parseArray map them the same way.
					image.path = imageJson.optString("imagePath");
					image.imageUrl = imageJson.optString("thumbnailPath");
					images.add(image);
				}
				this.images = images;
				this.validDate = json.optString("validDate");
				this.expireDate = json.optString("expireDate");
				this.isTop = json.optInt("isTop", 0);
				this.isHot = json.optInt("isHot", 0);
				this.isNew = json.optInt("isNew", 0);
				this.isShow = json.optInt("isShow", 0);
				this.canComment = json.optInt("canComment", 0);
				this.commentCount = json.optInt("commentCount", 0);
				this.rankVal = json.optInt("rankVal", 0);
			} catch (NullPointerException e) {
				e.printStackTrace();
				return null;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		return this;
	}

	/**
	 * Returns a fresh list of new CommodityDetail objects and never null; this instance gets only
	 * dataCount and an empty images list. All keys here are PascalCase, and a result that is not a
	 * JSON object gives an empty list. A missing "DataList", or an item missing "TagList" or
	 * "ImageList", throws a NullPointerException that is caught, and the items finished so far are
	 * returned. For example, with three items where the second lacks "ImageList", the list holds
	 * only the first, because each detail is added at the end of its iteration.
	 */
	public List<CommodityDetail> parseDataList() {
		List<CommodityDetail> details = new ArrayList<CommodityDetail>();
		images = new ArrayList<ImageItem>();
		if (getCode() == 100) {
			try {
				JSONObject json = new JSONObject(result);
				this.dataCount = json.optString("DataCount");
				JSONArray array = json.optJSONArray("DataList");
				for (int i = 0; i < array.length(); i++) {
					CommodityDetail detail = new CommodityDetail();
					JSONObject item = array.optJSONObject(i);
					// The child's private fields are written directly, which the language allows
					// because the child has the same class.
					detail.commodityId = item.optString("CommodityId");
					detail.businessId = item.optString("BusinessId");
					detail.commodityName = item.optString("CommodityName");
					detail.commodityBrief = item.optString("CommodityBrief");
					detail.commodityDescription = item
							.optString("CommodityDescription");
					detail.goodsId = item.optString("GoodsId");
					detail.supplyType = item.optString("SupplyType");
					detail.addTime = item.optString("AddTime");
					detail.commodityState = item.optString("CommodityState");
					detail.viewCount = item.optString("ViewCount");
					detail.reviewUserCount = item.optString("ReviewUserCount");
					detail.oUserId = item.optString("OUserId");
					detail.businessName = item.optString("BusinessName");
					detail.mobilePhone = item.optString("MobilePhone");
					detail.nickName = item.optString("NickName");
					detail.departmentId = item.optString("DepartmentId");
					detail.salesmanId = item.optString("SalesmanId");
					detail.portrait = item.optString("Portrait");
					detail.levelId = item.optString("LevelId");
					detail.categoryId = item.optString("CategoryId");
					detail.categoryName = item.optString("CategoryName");
					detail.parentCategoryId = item.optString("ParentCategoryId");
					detail.parentCategoryName = item
							.optString("ParentCategoryName");
					detail.businessUrl = item.optString("BusinessUrl");
					detail.commodityUrl = item.optString("CommodityUrl");
					// Items from this parser are marked as detail mode, unlike those from
					// parseArray.
					detail.setDetailMode(true);
					JSONArray tagArray = item.optJSONArray("TagList");
					List<Tag> tags = new ArrayList<Tag>();
					for (int j = 0; j < tagArray.length(); j++) {
						JSONObject tagJson = tagArray.optJSONObject(j);
						Tag tag = new Tag();
						tag.setTagId(tagJson.optString("TagId"));
						tag.setTagName(tagJson.optString("TagName"));
						tags.add(tag);
					}
					detail.tags = tags;
					List<ImageItem> images = new ArrayList<ImageItem>();
					JSONArray imagesArray = item.optJSONArray("ImageList");
					for (int j = 0; j < imagesArray.length(); j++) {
						JSONObject imageJson = imagesArray.optJSONObject(j);
						ImageItem image = new ImageItem();
						image.path = imageJson.optString("ImagePath");
						image.imageUrl = imageJson.optString("ThumbnailPath");
						images.add(image);
					}
					detail.images = images;
					// These dates are kept as raw strings; nothing here parses or checks their
					// format.
					detail.validDate = item.optString("ValidDate");
					detail.expireDate = item.optString("ExpireDate");
					detail.isTop = item.optInt("IsTop", 0);
					detail.isHot = item.optInt("IsHot", 0);
					detail.isNew = item.optInt("IsNew", 0);
					detail.isShow = item.optInt("IsShow", 0);
					detail.canComment = item.optInt("CanComment", 0);
					detail.commentCount = item.optInt("CommentCount", 0);
					detail.rankVal = item.optInt("RankVal", 0);
					details.add(detail);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
				return details;
			}
		}
		return details;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getParentCategoryId() {
		return parentCategoryId;
	}

	public String getParentCategoryName() {
		return parentCategoryName;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getSupplyType() {
		return supplyType;
	}

	public String getViewCount() {
		return viewCount;
	}

	public String getOUserId() {
		return oUserId;
	}

	/**
	 * Works on an already parsed array, and uses neither getCode() nor this instance's fields. A
	 * null array, a non-object element, or an item missing "tagList" or "imageList" stops parsing
	 * with a caught NullPointerException, and the items finished before it are returned. Every
	 * item it builds has detailMode set to false.
	 */
	public List<CommodityDetail> parseArray(JSONArray array) {
		List<CommodityDetail> details = new ArrayList<CommodityDetail>();
		try {
			for (int i = 0; i < array.length(); i++) {
				CommodityDetail detail = new CommodityDetail();
				JSONObject item = array.optJSONObject(i);
				detail.commodityId = item.optString("commodityId");
				detail.businessId = item.optString("businessId");
				detail.commodityName = item.optString("commodityName");
				detail.commodityBrief = item.optString("commodityBrief");
				detail.commodityDescription = item
						.optString("commodityDescription");
				detail.goodsId = item.optString("goodsId");
				detail.supplyType = item.optString("supplyType");
				detail.addTime = item.optString("addTime");
				detail.commodityState = item.optString("commodityState");
				detail.viewCount = item.optString("viewCount");
				detail.reviewUserCount = item.optString("reviewUserCount");
				detail.oUserId = item.optString("oUserId");
				detail.businessName = item.optString("businessName");
				detail.mobilePhone = item.optString("mobilePhone");
				detail.nickName = item.optString("nickName");
				detail.departmentId = item.optString("departmentId");
				detail.salesmanId = item.optString("salesmanId");
				detail.portrait = item.optString("portrait");
				detail.levelId = item.optString("levelId");
				detail.categoryId = item.optString("categoryId");
				detail.categoryName = item.optString("categoryName");
				detail.parentCategoryId = item.optString("parentCategoryId");
				detail.parentCategoryName = item
						.optString("parentCategoryName");
				detail.businessUrl = item.optString("businessUrl");
				detail.commodityUrl = item.optString("commodityUrl");
				detail.setDetailMode(false);
				JSONArray tagArray = item.optJSONArray("tagList");
				List<Tag> tags = new ArrayList<Tag>();
				for (int j = 0; j < tagArray.length(); j++) {
					JSONObject tagJson = tagArray.optJSONObject(j);
					Tag tag = new Tag();
					// The tag keys here are camelCase, unlike the "TagId" and "TagName" read by
					// the other three parsers.
					tag.setTagId(tagJson.optString("tagId"));
					tag.setTagName(tagJson.optString("tagName"));
					tags.add(tag);
				}
				detail.tags = tags;
				List<ImageItem> images = new ArrayList<ImageItem>();
				JSONArray imagesArray = item.optJSONArray("imageList");
				for (int j = 0; j < imagesArray.length(); j++) {
					JSONObject imageJson = imagesArray.optJSONObject(j);
					ImageItem image = new ImageItem();
					image.path = imageJson.optString("imagePath");
					image.imageUrl = imageJson.optString("thumbnailPath");
					images.add(image);
				}
				detail.images = images;
				detail.validDate = item.optString("validDate");
				detail.expireDate = item.optString("expireDate");
				detail.isTop = item.optInt("isTop", 0);
				detail.isHot = item.optInt("isHot", 0);
				detail.isNew = item.optInt("isNew", 0);
				detail.isShow = item.optInt("isShow", 0);
				detail.canComment = item.optInt("canComment", 0);
				detail.commentCount = item.optInt("commentCount", 0);
				detail.rankVal = item.optInt("rankVal", 0);
				details.add(detail);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			return details;
		}
		return details;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getBusinessId() {
		return businessId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public int getCanComment() {
		return canComment;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getCommodityBrief() {
		return commodityBrief;
	}

	public String getCommodityDescription() {
		return commodityDescription;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public void setDetailMode(boolean detailMode) {
		this.detailMode = detailMode;
	}

	public void setCanComment(int canComment) {
		this.canComment = canComment;
	}

	/**
	 * Reads the same camelCase object as parseDetail, but stores the images as GalleryImage
	 * entries in thumbnails and leaves images untouched. It returns null only on a JSONException,
	 * which here only the JSONObject constructor raises. Only JSONException is caught, so a
	 * missing "tagList" or "imageList" lets the NullPointerException reach the caller.
	 */
	public CommodityDetail parseDetailThumbnails() {
		if (getCode() == 100) {
			try {
				JSONObject json = new JSONObject(result);
				this.commodityId = json.optString("commodityId");
				this.businessId = json.optString("businessId");
				this.commodityName = json.optString("commodityName");
				this.commodityBrief = json.optString("commodityBrief");
				this.commodityDescription = json
						.optString("commodityDescription");
				this.goodsId = json.optString("goodsId");
				this.supplyType = json.optString("supplyType");
				this.addTime = json.optString("addTime");
				this.addTimeView = json.optString("addTimeView");
				this.commodityState = json.optString("commodityState");
				this.viewCount = json.optString("viewCount");
				this.reviewUserCount = json.optString("reviewUserCount");
				this.oUserId = json.optString("oUserId");
				this.businessName = json.optString("businessName");
				this.mobilePhone = json.optString("mobilePhone");
				this.nickName = json.optString("nickName");
				this.departmentId = json.optString("departmentId");
				this.salesmanId = json.optString("salesmanId");
				this.portrait = json.optString("portrait");
				this.levelId = json.optString("levelId");
				this.categoryId = json.optString("categoryId");
				this.categoryName = json.optString("categoryName");
				this.parentCategoryId = json.optString("parentCategoryId");
				this.parentCategoryName = json.optString("parentCategoryName");
				this.businessUrl = json.optString("businessUrl");
				this.commodityUrl = json.optString("commodityUrl");
				this.setDetailMode(true);
				JSONArray tagArray = json.optJSONArray("tagList");
				List<Tag> tags = new ArrayList<Tag>();
				for (int j = 0; j < tagArray.length(); j++) {
					JSONObject tagJson = tagArray.optJSONObject(j);
					Tag tag = new Tag();
					tag.setTagId(tagJson.optString("TagId"));
					tag.setTagName(tagJson.optString("TagName"));
					tags.add(tag);
				}
				this.tags = tags;
				JSONArray imagesArray = json.optJSONArray("imageList");
				ArrayList<GalleryImage> thumbnails = new ArrayList<GalleryImage>();
				for (int j = 0; j < imagesArray.length(); j++) {
					JSONObject imageJson = imagesArray.optJSONObject(j);
					GalleryImage thumbnail = new GalleryImage();
					thumbnail.imagePath = imageJson.optString("imagePath");
					// The thumbnail path is set through a setter, while imagePath is a public
					// field.
					thumbnail.setThumbnailPath(imageJson.optString("thumbnailPath"));
					thumbnails.add(thumbnail);
				}
				this.thumbnails = thumbnails;
				this.validDate = json.optString("validDate");
				this.expireDate = json.optString("expireDate");
				this.isTop = json.optInt("isTop", 0);
				this.isHot = json.optInt("isHot", 0);
				this.isNew = json.optInt("isNew", 0);
				this.isShow = json.optInt("isShow", 0);
				this.canComment = json.optInt("canComment", 0);
				this.commentCount = json.optInt("commentCount", 0);
				this.rankVal = json.optInt("rankVal", 0);
				// These snake_case keys are read only by this parser, so the three matching
				// getters return null after any other parser.
				categoryName2 = json.optString("category_name2");
				totalCount = json.optString("total_count");
				userId = json.optString("user_id");
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		return this;
	}

    public String getCategoryName2() {
        return categoryName2;
    }

    public ArrayList getImageList() {
        return imageList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getUserId() {
        return userId;
    }
}

/*
 * Turns a company profile answer into fields and into display rows. When the base code is 100,
 * parseJson reads the raw result text from its business_info, business_apply_data and
 * business_apply_status objects, plus service_info when the business id is set and not "0", and
 * returns this so calls can chain; parse, parseData and parseResult only delegate to it.
 * buildInfoItems parses the same result text again on its own and turns business_info into up to
 * seven labelled CompanyInfoItem rows, so it does not depend on parseJson having run first. Both
 * methods write the shared businessId field from the business_id key.
 */
package com.zenvirix.jiaotadian.model.user;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CompanyInfoResponse extends BaseResponse2 implements Serializable {
    /**
     * Filled from business_info by the second half of parseJson; auditTime is the exception and
     * gets a value only through setAuditTime.
     */
    private String address;
    private String agreementFlag;
    private String auditState;
    private String backgroundImage;
    private String businessDescription;
    private String businessLicenseUrl;
    private String categoryChildId;
    private String categoryChildName;
    private String categoryParentId;
    private String categoryParentName;
    private String companyState;
    private String contactName;
    private String coverUrl;
    private String endTime;
    private String homepageUrl;
    private String idBackUrl;
    private String idFrontUrl;
    private String idHandUrl;
    private String introduction;
    private String legalIdNumber;
    private String legalName;
    private String logo;
    private String mobile;
    private String name;
    private String nickname;
    private String phone;
    private String portrait;
    private String rejectReason;
    private String reviewStatus;
    private String shareUrl;
    private String shopId;
    private String shopUrl;
    private String status;
    private String subCategoryId;
    private String subCategoryName;
    private String telephone;
    private String username;
    private String auditTime;

	/**
	 * Filled by the first half of parseJson; once it has run with code 100, an absent key leaves
	 * the empty string that optString returns rather than null.
	 */
	private String businessWebUrl;
	private String brief;
	private String description;
	private String parentCategoryId;
	private String parentCategoryName;
	private String categoryId;
	private String categoryName;
	private String userId;
	private String businessId;
	private String businessLogo;
	private String businessName;
	private String bannerUrl;
	private String businessState;
	private String linkman;
	private String linkmanPost;
	private String mobilePhone;
	private String tel;
	private String businessAddress;
	private String isLock;
	private String applyStatus;
	private String applyTime;
	private String overTime;
	private String setRemark;
	private String startTime;
	private String expireTime;
	private String licensePhoto;//营业执照
	private String idCardNumber;
	private String legalPersonName;//法人姓名
	private String idCardPortraitPhoto;
	private String idCardElblemPhoto;//身份证国微
	private String idCardTouchPhoto;//身份证证件照
	/**
	 * Comes from is_lock inside business_apply_data, while isLock comes from is_lock inside
	 * business_info, so the two can differ.
	 */
	private String applyIsLock;
	/**
	 * The four service fields are assigned only when business_id is non-empty and not "0";
	 * otherwise they keep their earlier values, which are null on a new instance.
	 */
	private String serviceUserId;
	private String serviceTel;
	private String serviceNickName;
	private String servicePortrait;

	/**
	 * Row titles that buildInfoItems copies into the title of each CompanyInfoItem it builds.
	 */
	private String homePageLabel = "我的厂商主页";
	private String categoryLabel = "厂家类别";
	private String businessNameLabel = "厂家名称";
	private String linkmanLabel = "联系人";
	private String mobileLabel = "手机";
	private String addressLabel = "厂家地址";
	private String logoLabel = "厂家LOGO";
	private String telephoneLabel = "电话";

	public CompanyInfoResponse() {
		super();
	}

	public CompanyInfoResponse(String json) {
		super(json);
	}

	/**
	 * Holds category_name from business_info, a different key from category_child_name behind
	 * getCategoryChildName.
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Builds a new list on each call; every row keeps a fixed index from 1 to 7, so when the
	 * homepage row is left out the list starts at index 2 instead of being renumbered.
	 */
	public List<CompanyInfoItem> buildInfoItems() {
		List<CompanyInfoItem> list = new ArrayList<>();

		// Any code other than 100 skips parsing and returns an empty list.
		if (getCode() == 100) {
			try {
				// Only this constructor can throw JSONException here; the opt calls return empty
				// strings or null instead.
				JSONObject jsonObject = new JSONObject(result);

				JSONObject businessInfoJson = jsonObject.optJSONObject("business_info");

				// Also overwrites the businessId field as a side effect, the same value parseJson
				// stores from this key.
				businessId = businessInfoJson.optString("business_id");
				// For business_id "" or "0" no homepage row is added; any other value, such as
				// "15", adds it as the first row.
				if (!TextUtils.isEmpty(businessId) && !businessId.equals("0")) {
					CompanyInfoItem homeInfoItem = new CompanyInfoItem();
					homeInfoItem.setTitle(homePageLabel);
					// The homepage row carries no text value, only its title and index 1.
					homeInfoItem.setValue("");
					homeInfoItem.setIndex(1);

					list.add(homeInfoItem);
				}

				//--------------------------------------------
				CompanyInfoItem classifyInfoItem = new CompanyInfoItem();
				// The category row is always added, even when every category key is empty.
				classifyInfoItem.setTitle(categoryLabel);

				String parentId = businessInfoJson.optString("parent_category_id");
				String parentName = businessInfoJson.optString("parent_category_name");
				String childId = businessInfoJson.optString("category_id");
				String childName = businessInfoJson.optString("category_name");
				// Worked cases: parent "A" with child "B" gives "A-B"; parent "A" with no child
				// gives "A"; an empty parent gives "" even when a child name exists.
				if (TextUtils.isEmpty(parentName)) {//父级分类未选择
					classifyInfoItem.setValue("");
				} else if (!TextUtils.isEmpty(childName)) {//子分类已选择
					classifyInfoItem.setValue(parentName + "-" + childName);
				} else {//只选择父级分类
					classifyInfoItem.setValue(parentName);
				}
				classifyInfoItem.setIndex(2);

				list.add(classifyInfoItem);

				//--------------------------------------------
				String businessNameText = businessInfoJson.optString("business_name");
				// This and the following rows copy one business_info key each without checks, so
				// an absent key shows as an empty value.
				CompanyInfoItem nameInfoItem = new CompanyInfoItem();
				nameInfoItem.setTitle(businessNameLabel);
				nameInfoItem.setValue(businessNameText);
				nameInfoItem.setIndex(3);

				list.add(nameInfoItem);

				//--------------------------------------------
				String linkman = businessInfoJson.optString("linkman");
				CompanyInfoItem linkmanInfoItem = new CompanyInfoItem();
				linkmanInfoItem.setTitle(linkmanLabel);
				linkmanInfoItem.setValue(linkman);
				linkmanInfoItem.setIndex(4);

				list.add(linkmanInfoItem);

				//--------------------------------------------
				String mobilePhone = businessInfoJson.optString("mobile_phone");
				CompanyInfoItem mobileInfoItem = new CompanyInfoItem();
				mobileInfoItem.setTitle(mobileLabel);
				mobileInfoItem.setValue(mobilePhone);
				mobileInfoItem.setIndex(5);

				list.add(mobileInfoItem);

				//--------------------------------------------
				String address = businessInfoJson.optString("business_address");
				CompanyInfoItem addressInfoItem = new CompanyInfoItem();
				addressInfoItem.setTitle(addressLabel);
				addressInfoItem.setValue(address);
				addressInfoItem.setIndex(6);

				list.add(addressInfoItem);

				//--------------------------------------------
				String logo = businessInfoJson.optString("business_logo");
				// The logo row holds the business_logo string itself as its value.
				CompanyInfoItem logoInfoItem = new CompanyInfoItem();
				logoInfoItem.setTitle(logoLabel);
				logoInfoItem.setValue(logo);
				logoInfoItem.setIndex(7);

				list.add(logoInfoItem);

			} catch (JSONException ex) {

			}
		}

		// When result is not valid JSON the exception is swallowed above and the list comes back
		// empty, since the constructor is the first step that can throw.
		return list;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public String getIdCardElblemPhoto() {
		return idCardElblemPhoto;
	}

	public String getIdCardNumber() {
		return idCardNumber;
	}

	public String getIdCardPortraitPhoto() {
		return idCardPortraitPhoto;
	}

	public String getIdCardTouchPhoto() {
		return idCardTouchPhoto;
	}

	public String getApplyIsLock() {
		return applyIsLock;
	}

	public String getIsLock() {
		return isLock;
	}

	public String getLegalPersonName() {
		return legalPersonName;
	}

	public String getLicensePhoto() {
		return licensePhoto;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getOverTime() {
		return overTime;
	}

	public String getParentCategoryId() {
		return parentCategoryId;
	}

	public String getParentCategoryName() {
		return parentCategoryName;
	}

	public String getSetRemark() {
		return setRemark;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBusinessLogo(String businessLogo) {
		this.businessLogo = businessLogo;
	}

	public String getBusinessAddress() {
		return businessAddress;
	}

	public String getTel() {
		return tel;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Fills the fields only when the base code is 100 and returns this either way; with any other
	 * code every field keeps its previous value.
	 */
	public CompanyInfoResponse parseJson() {
		if (getCode() == 100) {
			try {
				JSONObject jsonObject = new JSONObject(result);

				// business_info, business_apply_data and business_apply_status are read without
				// presence checks, so the answer is expected to carry each of them as an object.
				JSONObject businessInfoJson = jsonObject.optJSONObject("business_info");
				userId = businessInfoJson.optString("user_id");
				// business_id drives the service_info check further down, so it has to be read
				// before that check.
				businessId = businessInfoJson.optString("business_id");
				businessWebUrl = businessInfoJson.optString("business_web_url");
				brief = businessInfoJson.optString("brief");
				description = businessInfoJson.optString("description");
				parentCategoryId = businessInfoJson.optString("parent_category_id");
				parentCategoryName = businessInfoJson.optString("parent_category_name");
				categoryId = businessInfoJson.optString("category_id");
				categoryName = businessInfoJson.optString("category_name");
				businessName = businessInfoJson.optString("business_name");
				linkman = businessInfoJson.optString("linkman");
				mobilePhone = businessInfoJson.optString("mobile_phone");
				businessAddress = businessInfoJson.optString("business_address");
				businessLogo = businessInfoJson.optString("business_logo");
				businessState = businessInfoJson.optString("business_state");
				linkmanPost = businessInfoJson.optString("linkman_post");
				isLock = businessInfoJson.optString("is_lock");

				bannerUrl = businessInfoJson.optString("banner_url");// banner地址
				tel = businessInfoJson.optString("tel");// 电话

				JSONObject applyDataJson = jsonObject.optJSONObject("business_apply_data");
				licensePhoto = applyDataJson.optString("license_photo");// 营业执照
				idCardNumber = applyDataJson.optString("id_card_number");
				legalPersonName = applyDataJson.optString("legal_person_name");// 法人姓名
				idCardPortraitPhoto = applyDataJson.optString("id_card_portrait_photo");// 身份证头像面
				idCardElblemPhoto = applyDataJson.optString("id_card_elblem_photo");// 身份证国微
				idCardTouchPhoto = applyDataJson.optString("id_card_touch_photo");// 身份证证件照面

				applyIsLock = applyDataJson.optString("is_lock");

				// business_apply_status supplies the application outcome and its time range, each
				// kept as a raw string without conversion.
				JSONObject applyStatusJson = jsonObject.optJSONObject("business_apply_status");
				applyStatus = applyStatusJson.optString("apply_status");// 申请结果状态
				applyTime = applyStatusJson.optString("apply_time");// 申请时间
				overTime = applyStatusJson.optString("over_time");// 审核时间
				setRemark = applyStatusJson.optString("set_remark");// 说明
				startTime = applyStatusJson.optString("start_time");// 生效开始时间
				expireTime = applyStatusJson.optString("expire_time");// 过期时间

				// Same gate as the homepage row in buildInfoItems: with business_id "0" the
				// service_info object is not read at all.
				if (!TextUtils.isEmpty(businessId) && !businessId.equals("0")) {
					JSONObject serviceInfoJson = jsonObject.optJSONObject("service_info");
					serviceUserId = serviceInfoJson.optString("service_user_id");
					serviceTel = serviceInfoJson.optString("service_tel");
					serviceNickName = serviceInfoJson.optString("service_nick_name");
					servicePortrait = serviceInfoJson.optString("service_portrait");
				}
				// the application screens' fields, for a first application (business id 0) too
				address = businessInfoJson.optString("address");
				agreementFlag = businessInfoJson.optString("agreement_flag");
				auditState = businessInfoJson.optString("audit_state");
				backgroundImage = businessInfoJson.optString("background_image");
				businessDescription = businessInfoJson.optString("business_description");
				businessLicenseUrl = businessInfoJson.optString("business_license_url");
				categoryChildId = businessInfoJson.optString("category_child_id");
				categoryChildName = businessInfoJson.optString("category_child_name");
				categoryParentId = businessInfoJson.optString("category_parent_id");
				categoryParentName = businessInfoJson.optString("category_parent_name");
				companyState = businessInfoJson.optString("company_state");
				contactName = businessInfoJson.optString("contact_name");
				coverUrl = businessInfoJson.optString("cover_url");
				endTime = businessInfoJson.optString("end_time");
				homepageUrl = businessInfoJson.optString("homepage_url");
				idBackUrl = businessInfoJson.optString("id_back_url");
				idFrontUrl = businessInfoJson.optString("id_front_url");
				idHandUrl = businessInfoJson.optString("id_hand_url");
				introduction = businessInfoJson.optString("introduction");
				legalIdNumber = businessInfoJson.optString("legal_id_number");
				legalName = businessInfoJson.optString("legal_name");
				logo = businessInfoJson.optString("logo");
				mobile = businessInfoJson.optString("mobile");
				name = businessInfoJson.optString("name");
				nickname = businessInfoJson.optString("nickname");
				phone = businessInfoJson.optString("phone");
				portrait = businessInfoJson.optString("portrait");
				rejectReason = businessInfoJson.optString("reject_reason");
				reviewStatus = businessInfoJson.optString("review_status");
				shareUrl = businessInfoJson.optString("share_url");
				shopId = businessInfoJson.optString("shop_id");
				shopUrl = businessInfoJson.optString("shop_url");
				status = businessInfoJson.optString("status");
				subCategoryId = businessInfoJson.optString("sub_category_id");
				subCategoryName = businessInfoJson.optString("sub_category_name");
				telephone = businessInfoJson.optString("telephone");
				username = businessInfoJson.optString("username");
			} catch (JSONException e) {
				// Only a result that is not valid JSON reaches here, so nothing above has been
				// assigned and the method still returns this.
				e.printStackTrace();
			}
		}
		return this;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Set from business_id by parseJson or buildInfoItems, or by setBusinessId; whichever ran last
	 * decides the value.
	 */
	public String getBusinessId() {
		return businessId;
	}

	public String getBusinessLogo() {
		return businessLogo;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getBusinessWebUrl() {
		return businessWebUrl;
	}
	

    /**
     * Holds the address key; the business_address key is kept separately and returned by
     * getBusinessAddress.
     */
    public String getAddress() {
        return address;
    }

    public String getAgreementFlag() {
        return agreementFlag;
    }

    public String getAuditState() {
        return auditState;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBusinessDescription() {
        return businessDescription;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public String getCategoryChildId() {
        return categoryChildId;
    }

    public String getCategoryChildName() {
        return categoryChildName;
    }

    public String getCategoryParentId() {
        return categoryParentId;
    }

    public String getCategoryParentName() {
        return categoryParentName;
    }

    public String getCompanyState() {
        return companyState;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public String getIdBackUrl() {
        return idBackUrl;
    }

    public String getIdFrontUrl() {
        return idFrontUrl;
    }

    public String getIdHandUrl() {
        return idHandUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Delegates to buildInfoItems, so each call parses result again and returns new item objects;
     * changes made to an earlier list are not seen by later calls.
     */
    public List<CompanyInfoItem> getItemList() {
        return buildInfoItems();
    }

    public String getLegalIdNumber() {
        return legalIdNumber;
    }

    public String getLegalName() {
        return legalName;
    }

    /**
     * Holds the logo key, while business_logo is kept in businessLogo and shown as the logo row by
     * buildInfoItems.
     */
    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUsername() {
        return username;
    }

    /**
     * auditTime is never read from JSON, so this setter is the only way it gets a value.
     */
    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Overwrites the value parseJson took from the status key; a later parseJson call replaces it
     * again.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * parse, parseData and parseResult are aliases that all run parseJson on the current result.
     */
    public CompanyInfoResponse parse() {
        return parseJson();
    }

    public CompanyInfoResponse parseData() {
        return parseJson();
    }

    public CompanyInfoResponse parseResult() {
        return parseJson();
    }
}

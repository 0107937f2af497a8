package com.zenvirix.jiaotadian.model.user;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * Manufacturer profile, application documents and application status, filled by parseJson.
 * buildInfoItems turns business_info into display rows.
 */
public class CompanyInfoResponse extends BaseResponse2 implements Serializable {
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
	private String applyIsLock;
	private String serviceUserId;
	private String serviceTel;
	private String serviceNickName;
	private String servicePortrait;

	/**
	 * Row titles used by buildInfoItems.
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

	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Returns rows with fixed indexes: 1 home page, 2 category, 3 name, 4 contact, 5 mobile, 6
	 * address, 7 logo. A code other than 100, or a malformed result, gives an empty list. This
	 * method also overwrites the businessId field.
	 */
	public List<CompanyInfoItem> buildInfoItems() {
		List<CompanyInfoItem> list = new ArrayList<>();

		if (getCode() == 100) {
			try {
				JSONObject jsonObject = new JSONObject(result);

				// business_info must be an object, because optJSONObject returns null otherwise.
				// The NullPointerException on the next line is not a JSONException, so the catch
				// below does not handle it.
				JSONObject obj = jsonObject.optJSONObject("business_info");

				businessId = obj.optString("business_id");
				// An empty id or "0" leaves out the home page row, so the first row has index 2.
				if (!TextUtils.isEmpty(businessId) && !businessId.equals("0")) {
					CompanyInfoItem homeInfoItem = new CompanyInfoItem();
					homeInfoItem.setTitle(homePageLabel);
					homeInfoItem.setValue("");
					homeInfoItem.setIndex(1);

					list.add(homeInfoItem);
				}

				//--------------------------------------------
				CompanyInfoItem classifyInfoItem = new CompanyInfoItem();
				classifyInfoItem.setTitle(categoryLabel);

				String categoryId1 = obj.optString("parent_category_id");
				String categoryName1 = obj.optString("parent_category_name");
				String categoryId2 = obj.optString("category_id");
				String categoryName2 = obj.optString("category_name");
				// Parent "A" with child "B" gives "A-B", and parent "A" alone gives "A". No parent
				// gives "" even when a child name is present.
				if (TextUtils.isEmpty(categoryName1)) {//父级分类未选择
					classifyInfoItem.setValue("");
				} else if (!TextUtils.isEmpty(categoryName2)) {//子分类已选择
					classifyInfoItem.setValue(categoryName1 + "-" + categoryName2);
				} else {//只选择父级分类
					classifyInfoItem.setValue(categoryName1);
				}
				classifyInfoItem.setIndex(2);

				list.add(classifyInfoItem);

				//--------------------------------------------
				String businessName1 = obj.optString("business_name");
				CompanyInfoItem nameInfoItem = new CompanyInfoItem();
				nameInfoItem.setTitle(businessNameLabel);
				nameInfoItem.setValue(businessName1);
				nameInfoItem.setIndex(3);

				list.add(nameInfoItem);

				//--------------------------------------------
				String linkman = obj.optString("linkman");
				CompanyInfoItem linkmanInfoItem = new CompanyInfoItem();
				linkmanInfoItem.setTitle(linkmanLabel);
				linkmanInfoItem.setValue(linkman);
				linkmanInfoItem.setIndex(4);

				list.add(linkmanInfoItem);

				//--------------------------------------------
				String mobilePhone = obj.optString("mobile_phone");
				CompanyInfoItem mobileInfoItem = new CompanyInfoItem();
				mobileInfoItem.setTitle(mobileLabel);
				mobileInfoItem.setValue(mobilePhone);
				mobileInfoItem.setIndex(5);

				list.add(mobileInfoItem);

				//--------------------------------------------
				String address = obj.optString("business_address");
				CompanyInfoItem addressInfoItem = new CompanyInfoItem();
				addressInfoItem.setTitle(addressLabel);
				addressInfoItem.setValue(address);
				addressInfoItem.setIndex(6);

				list.add(addressInfoItem);

				//--------------------------------------------
				String logo = obj.optString("business_logo");
				CompanyInfoItem logoInfoItem = new CompanyInfoItem();
				logoInfoItem.setTitle(logoLabel);
				logoInfoItem.setValue(logo);
				logoInfoItem.setIndex(7);

				list.add(logoInfoItem);

			} catch (JSONException ex) {

			}
		}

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
	 * Fills fields only when the code is 100, and a malformed result changes nothing.
	 * business_info, business_apply_data and business_apply_status must all be objects. A missing
	 * one makes optJSONObject return null, and the next read throws a NullPointerException that
	 * the catch does not handle.
	 */
	public CompanyInfoResponse parseJson() {
		if (getCode() == 100) {
			try {
				JSONObject jsonObject = new JSONObject(result);

				JSONObject obj1 = jsonObject.optJSONObject("business_info");
				userId = obj1.optString("user_id");
				businessId = obj1.optString("business_id");
				businessWebUrl = obj1.optString("business_web_url");
				brief = obj1.optString("brief");
				description = obj1.optString("description");
				parentCategoryId = obj1.optString("parent_category_id");
				parentCategoryName = obj1.optString("parent_category_name");
				categoryId = obj1.optString("category_id");
				categoryName = obj1.optString("category_name");
				businessName = obj1.optString("business_name");
				linkman = obj1.optString("linkman");
				mobilePhone = obj1.optString("mobile_phone");
				businessAddress = obj1.optString("business_address");
				businessLogo = obj1.optString("business_logo");
				businessState = obj1.optString("business_state");
				linkmanPost = obj1.optString("linkman_post");
				isLock = obj1.optString("is_lock");

				bannerUrl = obj1.optString("banner_url");// banner地址
				tel = obj1.optString("tel");// 电话

				JSONObject obj2 = jsonObject.optJSONObject("business_apply_data");
				licensePhoto = obj2.optString("license_photo");// 营业执照
				idCardNumber = obj2.optString("id_card_number");
				legalPersonName = obj2.optString("legal_person_name");// 法人姓名
				idCardPortraitPhoto = obj2.optString("id_card_portrait_photo");// 身份证头像面
				idCardElblemPhoto = obj2.optString("id_card_elblem_photo");// 身份证国微
				idCardTouchPhoto = obj2.optString("id_card_touch_photo");// 身份证证件照面

				// is_lock is read from both business_info and business_apply_data; the values stay
				// in isLock and applyIsLock.
				applyIsLock = obj2.optString("is_lock");

				JSONObject obj3 = jsonObject.optJSONObject("business_apply_status");
				applyStatus = obj3.optString("apply_status");// 申请结果状态
				applyTime = obj3.optString("apply_time");// 申请时间
				overTime = obj3.optString("over_time");// 审核时间
				setRemark = obj3.optString("set_remark");// 说明
				startTime = obj3.optString("start_time");// 生效开始时间
				expireTime = obj3.optString("expire_time");// 过期时间

				// service_info is read only when business_id is non-empty and not "0". Otherwise
				// the service fields keep their previous values.
				if (!TextUtils.isEmpty(businessId) && !businessId.equals("0")) {
					JSONObject obj4 = jsonObject.optJSONObject("service_info");
					serviceUserId = obj4.optString("service_user_id");
					serviceTel = obj4.optString("service_tel");
					serviceNickName = obj4.optString("service_nick_name");
					servicePortrait = obj4.optString("service_portrait");
				}
				// the application screens' fields, for a first application (business id 0) too
				address = obj1.optString("address");
				agreementFlag = obj1.optString("agreement_flag");
				auditState = obj1.optString("audit_state");
				backgroundImage = obj1.optString("background_image");
				businessDescription = obj1.optString("business_description");
				businessLicenseUrl = obj1.optString("business_license_url");
				categoryChildId = obj1.optString("category_child_id");
				categoryChildName = obj1.optString("category_child_name");
				categoryParentId = obj1.optString("category_parent_id");
				categoryParentName = obj1.optString("category_parent_name");
				companyState = obj1.optString("company_state");
				contactName = obj1.optString("contact_name");
				coverUrl = obj1.optString("cover_url");
				endTime = obj1.optString("end_time");
				homepageUrl = obj1.optString("homepage_url");
				idBackUrl = obj1.optString("id_back_url");
				idFrontUrl = obj1.optString("id_front_url");
				idHandUrl = obj1.optString("id_hand_url");
				introduction = obj1.optString("introduction");
				legalIdNumber = obj1.optString("legal_id_number");
				legalName = obj1.optString("legal_name");
				logo = obj1.optString("logo");
				mobile = obj1.optString("mobile");
				name = obj1.optString("name");
				nickname = obj1.optString("nickname");
				phone = obj1.optString("phone");
				portrait = obj1.optString("portrait");
				rejectReason = obj1.optString("reject_reason");
				reviewStatus = obj1.optString("review_status");
				shareUrl = obj1.optString("share_url");
				shopId = obj1.optString("shop_id");
				shopUrl = obj1.optString("shop_url");
				status = obj1.optString("status");
				subCategoryId = obj1.optString("sub_category_id");
				subCategoryName = obj1.optString("sub_category_name");
				telephone = obj1.optString("telephone");
				username = obj1.optString("username");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return this;
	}

	public String getDescription() {
		return description;
	}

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

    public List<CompanyInfoItem> getItemList() {
        return buildInfoItems();
    }

    public String getLegalIdNumber() {
        return legalIdNumber;
    }

    public String getLegalName() {
        return legalName;
    }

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

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

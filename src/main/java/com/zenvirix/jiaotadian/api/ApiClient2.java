package com.zenvirix.jiaotadian.api;

import android.text.TextUtils;

import com.albetia.hhbaseutils.PasswordEncoder;

import com.zenvirix.jiaotadian.network.SessionHolder;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request builders for the user, business, welfare, pay and order endpoints. Each method maps its
 * arguments to the server's field names and returns ApiClient's raw response string. The Java
 * parameter names often differ from the keys they fill. The key written in each put call is what
 * the server receives.
 */
public class ApiClient2 {

	/**
	 * 登录
	 * 
	 * @param loginName   登录名
	 * @param loginPwd    密码
	 * @param deviceToken 设备token
	 * @return
	 */
	public static String login(String loginName, String loginPwd, String deviceToken) {
		Map<String, String> params = new HashMap<>();
		params.put("login_name", loginName);
		// 密码经 n.e 两次处理后提交
		params.put("login_pwd", PasswordEncoder.encode(PasswordEncoder.encode(loginPwd)));
		// Fixed at "1" here, in thirdLogin, in register and in verifyLogin, so the server sees the
		// same device type from every sign-in path.
		params.put("device_type", "1");
		params.put("device_token", deviceToken);
		return ApiClient.postToApi("user/login", params);
	}

	/**
	 * 第三方登录
	 * 
	 * @param userOpenid    微信openid
	 * @param userNickname  用户昵称
	 * @param userImage     用户头像地址字符串
	 * @param deviceToken   用户当前设备的device_Token
	 * @param wx_unionid unionid字符串
	 * @return
	 */
	public static String thirdLogin(String userOpenid, String userNickname, String userImage, String deviceToken, String wx_unionid) {
		Map<String, String> params = new HashMap<>();
		params.put("wx_open_id", userOpenid);
		params.put("nick_name", userNickname);
		params.put("head_img", userImage);
		params.put("device_type", "1");
		params.put("device_token", deviceToken);
		// The unionid key is sent even when wx_unionid is null or empty. No check is made here.
		params.put("unionid", wx_unionid);
		return ApiClient.postToApi("user/thirdlogin", params);
	}

	/**
	 * 注册
	 * 
	 * @param loginName   手机号
	 * @param verifyCode  验证码
	 * @param loginPwd    密码
	 * @param deviceToken 设备token
	 * @param invite_code 邀请码
	 * @return
	 */
	public static String register(String loginName, String verifyCode, String loginPwd, String deviceToken, String invite_code) {
		Map<String, String> params = new HashMap<>();
		params.put("login_name", loginName);
		params.put("verify_code", verifyCode);
		params.put("login_pwd", PasswordEncoder.encode(PasswordEncoder.encode(loginPwd)));
		// puser_id is always "0" from this client. Only invite_code carries a referral.
		params.put("puser_id", "0");
		params.put("device_type", "1");
		params.put("device_token", deviceToken);
		params.put("invite_code", invite_code);
		return ApiClient.postToApi("user/regist", params);
	}

	/**
	 * 绑定第三方账号
	 * 
	 * @param user_id      用户id
	 * @param open_id      openid
	 * @param union_id     unionid
	 * @param partner_type 第三方类型
	 * @return
	 */
	public static String partnerBind(String user_id, String open_id, String union_id, String partner_type) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("open_id", open_id);
		params.put("union_id", union_id);
		params.put("partner_type", partner_type);
		return ApiClient.postToApi("user/PartnerBind", params);
	}

	/***
	 * 修改用户信息，头像以文件方式上传
	 * 
	 * @param user_id           用户id
	 * @param head_img          修改标记（edit_mark）
	 * @param user_str          修改内容
	 * @param weixin_login_type 头像文件路径，为空则不上传
	 * @return
	 */
	public static String editUserInfo(String user_id, String head_img, String user_str, String weixin_login_type) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("edit_mark", head_img);
		params.put("user_str", user_str);

		Map<String, String> files = new HashMap<>();
		// A file part is added only for a non-empty path. With null or "" the text fields are
		// still posted, and the request just carries no head_img file.
		if (!TextUtils.isEmpty(weixin_login_type)) {
			files.put("head_img", weixin_login_type);
		}
		return ApiClient.postWithPartsToApi("user/edituserinfo", params, files);
	}

	/***
	 * 修改手机号
	 * 
	 * @param user_id              用户id
	 * @param weixin_login_type    密码
	 * @param weixin_login_service 验证码
	 * @param weixin_login_key     电话号
	 * @return
	 */
	public static String editTelPhone(String user_id, String weixin_login_type, String weixin_login_service, String weixin_login_key) {
		Map<String, String> params = new HashMap<>();
		params.put("login_name", weixin_login_key);
		params.put("login_pwd", PasswordEncoder.encode(PasswordEncoder.encode(weixin_login_type)));
		params.put("verify_code", weixin_login_service);
		params.put("user_id", user_id);
		return ApiClient.postToApi("user/edittelphone", params);
	}

	/***
	 * 商品搜索页接口
	 * 
	 * @return
	 */
	public static String getSearchKeys() {
		Map<String, String> params = new HashMap<>();
		return ApiClient.postToApi("system/GetSearchKeys", params);
	}

	/***
	 * 获取分享文字
	 * 
	 * @return
	 */
	public static String getShareTexts() {
		Map<String, String> params = new HashMap<>();
		return ApiClient.postToApi("User/GetShareTexts", params);
	}

	/***
	 * 获取分享话术
	 * 
	 * @return
	 */
	public static String getShareWord() {
		// Same name as SystemApi.getShareWord but a different path ("user/" rather than
		// "system/"). The two are separate endpoints.
		Map<String, String> params = new HashMap<>();
		return ApiClient.postToApi("user/GetShareWord", params);
	}

	/***
	 * 保存分享记录
	 * 
	 * @param scene         场景
	 * @param share_paly    备注
	 * @param set_id        设置id
	 * @param award_data_id 奖励数据id
	 * @return
	 */
	public static String saveShareLog(String scene, String share_paly, String set_id, String award_data_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("set_id", set_id);
		params.put("scene", scene);
		params.put("remark", share_paly);
		params.put("award_data_id", award_data_id);
		return ApiClient.postToApi("user/ShareLogSave", params);
	}

	/***
	 * 获取我的分享
	 * 
	 * @param page_index 年
	 * @param user_id    月
	 * @return
	 */
	public static String getDayShare(String page_index, String user_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("year", page_index);
		params.put("month", user_id);
		return ApiClient.postToApi("user/GetDayShare", params);
	}

	/***
	 * 编辑分享文字
	 * 
	 * @param data_id    话术id
	 * @param share_word 分享文字
	 * @return
	 */
	public static String editShareWord(String data_id, String share_word) {
		HashMap<String, String> params = new HashMap<>();
		params.put("data_id", data_id);
		params.put("share_word", share_word);
		return ApiClient.postToApi("user/EditShareWord", params);
	}

	/***
	 * 删除话术
	 * 
	 * @param data_id 话术id
	 * @return
	 */
	public static String removeShareWord(String data_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("data_id", data_id);
		return ApiClient.postToApi("user/RemoveShareWord", params);
	}

	/***
	 * 获取接口地址
	 * 
	 * @param app_type 版本号
	 * @param test     是否测试
	 * @return
	 */
	public static String getApiHost(String app_type, String test) {
		HashMap<String, String> params = new HashMap<>();
		params.put("client_type", "1");
		params.put("version_id", app_type);
		params.put("app_code", "jxy");
		params.put("is_test", test);
		return ApiClient.postToGateway("system/GetApiHost", params);
	}

	/***
	 * 获取账户信息
	 * 
	 * @return
	 */
	public static String getBalance() {
		Map<String, String> params = new HashMap<>();
		return ApiClient.postToApi("user/GetBalance", params);
	}

	/***
	 * 提现申请接口
	 * 
	 * @param amount    提现金额
	 * @param true_name 用户真实姓名
	 * @return
	 */
	public static String cash(int amount, String true_name) {
		HashMap<String, String> params = new HashMap<>();
		params.put("amount", amount + "");
		params.put("true_name", true_name);
		return ApiClient.postToApi("User/Cash", params);
	}

	/***
	 * 获取部门列表
	 * 
	 * @return
	 */
	public static String getDepartments() {
		Map<String, String> params = new HashMap<>();
		return ApiClient.postToApi("user/GetDepartments", params);
	}

	/***
	 * 获取业务员列表
	 * 
	 * @param page_index 部门id
	 * @param page_size  平台id
	 * @return
	 */
	public static String getSalesmans(String page_index, int page_size) {
		HashMap<String, String> params = new HashMap<>();
		params.put("department_id", page_index);
		params.put("platform_id", page_size + "");
		return ApiClient.postToApi("user/GetSalesmans", params);
	}

	/***
	 * 获取采购列表
	 * 
	 * @return
	 */
	public static String getPurchasers() {
		Map<String, String> params = new HashMap<>();
		return ApiClient.postToApi("user/GetPurchasers", params);
	}

	/***
	 * 绑定业务员
	 * 
	 * @param user_id 业务员编码
	 * @return
	 */
	public static String bindSalesman(String user_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("salesman_code", user_id);
		return ApiClient.postToApi("user/BindSalesman", params);
	}

	/***
	 * 获取订单商品核对统计
	 * 
	 * @param year              年
	 * @param month             月
	 * @param day               日
	 * @param department_id     部门id
	 * @param salesman_id       业务员id
	 * @param purchaser_user_id 采购用户id
	 * @param platform_id       平台id
	 * @return
	 */
	public static String getOrderGoodCheckStatistics(int year, int month, int day, String department_id, String salesman_id,
			String purchaser_user_id, String platform_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("year", year + "");
		params.put("month", month + "");
		params.put("day", day + "");
		params.put("department_id", department_id);
		params.put("salesman_id", salesman_id);
		params.put("purchaser_user_id", purchaser_user_id);
		params.put("platform_id", platform_id);
		return ApiClient.postToApi("user/OrderGoodCheckStatistics", params);
	}

	/***
	 * 获取用户信息
	 * 
	 * @param user_id 用户编号
	 * @return
	 */
	public static String getUserInfo(String user_id) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		return ApiClient.postToApi("user/userinfo", params);
	}

	/***
	 * 获取用户优惠卷数量
	 * 
	 * @param user_id 用户编号
	 * @return
	 */
	public static String getUserCouponNumber(String user_id) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		return ApiClient.postToApi("user/usercouponinfogetnumber", params);
	}

	/***
	 * 获取用户优惠卷列表
	 * 
	 * @param user_id  用户编号
	 * @param page_index 分页页码
	 * @param state 优惠券状态
	 * @param page_size 分页项数
	 * @return
	 */
	public static String getCouponList(String user_id, int page_index, int state, int page_size) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("state", state + "");
		params.put("page", page_index + "");
		params.put("page_size", page_size + "");
		return ApiClient.postToApi("user/userconponlist", params);
	}

	/***
	 * 业务员获取客户数据
	 * 
	 * @param phone   用户编号
	 * @param user_id 平台id
	 * @return
	 */
	public static String getCustomerDataForSalesman(String phone, String user_id) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", phone);
		params.put("platform_id", user_id);
		return ApiClient.postToApi("user/GetCustomerDataForSalesman", params);
	}

	/***
	 * 获取我的客户列表
	 * 
	 * @param user_id     用户编号
	 * @param page_index  分页页码
	 * @param page_size   分页项数
	 * @param order_param 排序参数
	 * @param search_key  搜索关键词
	 * @param time_delay  时间范围
	 * @param has_balance 是否有余额
	 * @param platform_id 平台id
	 * @return
	 */
	public static String getCustomerList(String user_id, int page_index, int page_size, int order_param, String search_key,
			String time_delay, String has_balance, String platform_id) {
		Map<String, String> params = new HashMap<>();
		params.put("page_index", page_index + "");
		params.put("page_size", page_size + "");
		params.put("user_id", user_id);
		params.put("time_delay", time_delay);
		params.put("order_param", order_param + "");
		params.put("search_key", search_key);
		params.put("has_balance", has_balance);
		params.put("platform_id", platform_id);
		return ApiClient.postToApi("user/CustomerList", params);
	}

	/***
	 * 店铺入驻申请
	 * 
	 * @param user_id                用户编号
	 * @param legal_person_name      法人姓名
	 * @param id_card_number         身份证号
	 * @param license_photo          营业执照照片
	 * @param id_card_portrait_photo 身份证人像面照片
	 * @param id_card_elblem_photo   身份证国徽面照片
	 * @param id_card_touch_photo    手持身份证照片
	 * @return
	 */
	public static String applyShop(String user_id, String legal_person_name, String id_card_number, String license_photo,
			String id_card_portrait_photo, String id_card_elblem_photo, String id_card_touch_photo) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("legal_person_name", legal_person_name);
		params.put("id_card_number", id_card_number);
		params.put("license_photo", license_photo);
		params.put("id_card_portrait_photo", id_card_portrait_photo);
		params.put("id_card_elblem_photo", id_card_elblem_photo);
		params.put("id_card_touch_photo", id_card_touch_photo);
		// This path and several below end with a slash. The path strings are passed to ApiClient
		// exactly as written.
		return ApiClient.postToApi("business/ShopApply/", params);
	}

	/***
	 * 获取商品信息
	 * 
	 * @param user_id      用户编号
	 * @param commodity_id 商品编号
	 * @param text         t
	 * @return
	 */
	public static String getPlayCommodity(String user_id, String commodity_id, String text) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("commodity_id", commodity_id);
		// The third argument goes out under the key "t".
		params.put("t", text);
		return ApiClient.postToApi("business/GetBusinessCommodityForApi/", params);
	}

	/***
	 * 获取商品详情
	 * 
	 * @param user_id 商品编号
	 * @return
	 */
	public static String getDetailInfo(String user_id) {
		Map<String, String> params = new HashMap<>();
		params.put("commodity_id", user_id);
		return ApiClient.postToApi("business/GetCommodityInfo/", params);
	}

	/***
	 * 修改店铺信息
	 * 
	 * @param params        其他参数
	 * @param user_id       用户编号
	 * @param category_id   分类id
	 * @param business_name 店铺名称
	 * @param linkman       联系人
	 * @param mobile_phone  手机号
	 * @param tag_id        标签id
	 * @param t             t
	 * @return
	 */
	public static String updateBusiness(HashMap<String, String> params, String user_id, String category_id, String business_name,
			String linkman, String mobile_phone, String tag_id, String t) {
		params.put("user_id", user_id);
		params.put("category_id", category_id);
		params.put("business_name", business_name);
		params.put("linkman", linkman);
		params.put("mobile_phone", mobile_phone);
		params.put("t", t);
		params.put("tag_id", tag_id);
		return ApiClient.postToApi("business/UpdateBusiness/", params);
	}

	/***
	 * 修改店铺信息
	 * 
	 * @param params  其他参数
	 * @param user_id 用户编号
	 * @param tag_id  标签id
	 * @param t       t
	 * @return
	 */
	public static String editShopInfo(HashMap<String, String> params, String user_id, String tag_id, String t) {
		params.put("user_id", user_id);
		params.put("t", t);
		params.put("tag_id", tag_id);
		return ApiClient.postToApi("business/UpdateBusiness/", params);
	}

	/***
	 * 修改个人店铺信息
	 * 
	 * @param params  其他参数
	 * @param user_id 用户编号
	 * @return
	 */
	public static String editShopForPersonInfo(HashMap<String, String> params, String user_id) {
		params.put("user_id", user_id);
		return ApiClient.postToApi("business/ShopEditForPerson/", params);
	}

	/***
	 * 修改个人店铺信息
	 * 
	 * @param params        其他参数
	 * @param user_id       用户编号
	 * @param category_id   分类id
	 * @param business_name 店铺名称
	 * @param linkman       联系人
	 * @param mobile_phone  手机号
	 * @return
	 */
	public static String editShopForPerson(HashMap<String, String> params, String user_id, String category_id, String business_name,
			String linkman, String mobile_phone) {
		params.put("user_id", user_id);
		params.put("category_id", category_id);
		params.put("business_name", business_name);
		params.put("linkman", linkman);
		params.put("mobile_phone", mobile_phone);
		return ApiClient.postToApi("business/ShopEditForPerson/", params);
	}

	/***
	 * 编辑店铺商品
	 * 
	 * @param salesman_user_id 用户编号
	 * @param bs_id 店铺编号
	 * @param user_type 商品编号
	 * @param image_list 供求类型
	 * @param qr_code_url 分类id
	 * @param shop_main_img 商品描述
	 * @param logo 图片列表
	 * @param shop_name 未提交
	 * @param data 是否显示
	 * @param new_shop 过期时间
	 * @return
	 */
	public static String editBusinessCommodity(String salesman_user_id, String bs_id, String user_type, String image_list, String qr_code_url,
			String shop_main_img, String logo, String shop_name, String data, String new_shop) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", salesman_user_id);
		params.put("business_id", bs_id);
		params.put("commodity_id", user_type);
		params.put("supply_type", image_list);
		params.put("category_id", qr_code_url);
		params.put("commodity_description", shop_main_img);
		params.put("image_list", logo);
		// commodity_state is always "1" from this method. Callers cannot choose it.
		params.put("commodity_state", "1");
		params.put("is_show", data);
		params.put("expire_time", new_shop);
		return ApiClient.postToApi("business/EditBusinessCommmodity/", params);
	}

	/***
	 * 获取用户图片列表
	 * 
	 * @param user_id    用户编号
	 * @param page_index 分页页码
	 * @param page_size  分页项数
	 * @param image_type 图片类型
	 * @return
	 */
	public static String getUserImages(String user_id, int page_index, int page_size, int image_type) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("page_index", page_index + "");
		params.put("page_size", page_size + "");
		params.put("image_type", image_type + "");
		return ApiClient.postToApi("user/GetUserImagePager/", params);
	}

	/***
	 * 上传用户图片
	 * 
	 * @param user_id      用户编号
	 * @param image_type   图片类型
	 * @param image_remark 图片备注
	 * @param image        图片文件路径
	 * @return
	 */
	public static String uploadUserImage(String user_id, int image_type, String image_remark, String image) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("image_type", image_type + "");
		params.put("image_remark", image_remark);
		// The image part is added unconditionally, unlike editUserInfo, so a file path is always
		// expected.
		Map<String, String> files = new HashMap<>();
		files.put("image", image);
		return ApiClient.postWithPartsToApi("user/UploadUserImage/", params, files);
	}

	/***
	 * 上传商品图片
	 * 
	 * @param user_id 用户编号
	 * @param file    图片文件路径
	 * @return
	 */
	public static String uploadBusinessCommodityImage(String user_id, String file) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		Map<String, String> files = new HashMap<>();
		// The file is uploaded under the part name "logo", not "file".
		files.put("logo", file);
		return ApiClient.postWithPartsToApi("business/UploadBusinessCommodityImage/", params, files);
	}

	/***
	 * 获取店铺列表
	 * 
	 * @param user_id   分页页码
	 * @param user_id2  分页项数
	 * @param longitude 用户编号
	 * @param latitude  分类id
	 * @param line      t
	 * @param user_id4  标签id
	 * @return
	 */
	public static String getBusinessPager(int user_id, int user_id2, String longitude, String latitude, String line, String user_id4) {
		Map<String, String> params = new HashMap<>();
		params.put("page_index", user_id + "");
		params.put("page_size", user_id2 + "");
		params.put("user_id", longitude);
		params.put("category_id", latitude);
		params.put("t", line);
		params.put("tag_id", user_id4);
		return ApiClient.postToApi("business/getbusinesspager/", params);
	}

	/***
	 * 获取商品列表
	 * 
	 * @param user_id     分页页码
	 * @param user_id2    分页项数
	 * @param longitude   用户编号
	 * @param latitude    分类id
	 * @param line        t
	 * @param user_id4    标签id
	 * @param userId      店铺编号
	 * @param supply_type 供求类型
	 * @param unused      未提交
	 * @return
	 */
	public static String getCommodityPager(int user_id, int user_id2, String longitude, String latitude, String line, String user_id4,
			String userId, String supply_type, String unused) {
		Map<String, String> params = new HashMap<>();
		params.put("page_index", user_id + "");
		params.put("page_size", user_id2 + "");
		params.put("user_id", longitude);
		params.put("category_id", latitude);
		params.put("t", line);
		params.put("tag_id", user_id4);
		params.put("business_id", userId);
		params.put("supply_type", supply_type);
		return ApiClient.postToApi("business/getbusinesscommoditypager/", params);
	}

	/***
	 * 商品评论
	 * 
	 * @param commodity_id 商品编号
	 * @param comment      评论内容
	 * @return
	 */
	public static String addCommodityComment(String commodity_id, String comment) {
		HashMap<String, String> params = new HashMap<>();
		params.put("commodity_id", commodity_id);
		params.put("comment", comment);
		return ApiClient.postToApi("Business/CommodityCommentAdd", params);
	}

	/***
	 * 获取屏蔽用户列表
	 * 
	 * @param user_id 分页页码
	 * @param sex     分页项数
	 * @return
	 */
	public static String getHideUserPager(int user_id, int sex) {
		HashMap<String, String> params = new HashMap<>();
		params.put("page", user_id + "");
		params.put("page_size", sex + "");
		return ApiClient.postToApi("Business/GetHideUserPager", params);
	}

	/***
	 * 获取商品评论列表
	 * 
	 * @param user_end_time 分页页码
	 * @param gridView      分页项数
	 * @param user_name     商品编号
	 * @param user_name_end 排序方式
	 * @return
	 */
	public static String getCommodityCommentPager(int user_end_time, int gridView, String user_name, String user_name_end) {
		HashMap<String, String> params = new HashMap<>();
		params.put("page", user_end_time + "");
		params.put("page_size", gridView + "");
		params.put("commodity_id", user_name);
		params.put("sort_type", user_name_end);
		return ApiClient.postToApi("Business/GetCommodityCommentPager", params);
	}

	/***
	 * 取消屏蔽
	 * 
	 * @param user_id  被屏蔽用户编号
	 * @return
	 */
	public static String cancelHideUser(String user_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("hide_user_id", user_id);
		return ApiClient.postToApi("Business/HideUserCancel", params);
	}

	/***
	 * 屏蔽
	 * 
	 * @param user_id  被屏蔽用户编号
	 * @return
	 */
	public static String removeHideUser(String user_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("hide_user_id", user_id);
		return ApiClient.postToApi("Business/HideUser", params);
	}

	/***
	 * 删除商品评论
	 * 
	 * @param comment_id  评论编号
	 * @return
	 */
	public static String deleteCommodityComment(String comment_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("comment_id", comment_id);
		return ApiClient.postToApi("Business/CommodityCommentDel", params);
	}

	/***
	 * 商品管理
	 * 
	 * @param user_id   商品编号
	 * @param file      是否删除
	 * @param user_id2  是否显示
	 * @param longitude 是否可评论
	 * @return
	 */
	public static String manageCommodity(String user_id, String file, String user_id2, String longitude) {
		Map<String, String> params = new HashMap<>();
		params.put("commodity_id", user_id);
		params.put("is_customer_del", file);
		params.put("is_show", user_id2);
		params.put("can_comment", longitude);
		return ApiClient.postToApi("Business/CommodityManage", params);
	}

	/***
	 * 获取商品管理列表
	 * 
	 * @param page_index  分页页码
	 * @param page_size   分页项数
	 * @param supply_type 供求类型
	 * @return
	 */
	public static String getManagePager(int page_index, int page_size, String supply_type) {
		Map<String, String> params = new HashMap<>();
		params.put("page", page_index + "");
		params.put("page_size", page_size + "");
		params.put("supply_type", supply_type);
		return ApiClient.postToApi("Business/GetBusinessCommodityManagePager", params);
	}

	/***
	 * 获取店铺信息
	 * 
	 * @param user_id     用户编号
	 * @param business_id 店铺编号
	 * @return
	 */
	public static String getBusinessShop(String user_id, String business_id) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("business_id", business_id);
		return ApiClient.postToApi("business/GetBusinessShop/", params);
	}

	/***
	 * 获取店铺完整信息
	 * 
	 * @param user_id 用户编号
	 * @return
	 */
	public static String getBusinessShopFull(String user_id) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		return ApiClient.postToApi("business/GetBusinessShopFull/", params);
	}

	/***
	 * 验证码登录
	 * 
	 * @param user_id 手机号
	 * @param ld_name 验证码
	 * @param code_content 设备token
	 * @return
	 */
	public static String verifyLogin(String user_id, String ld_name, String code_content) {
		Map<String, String> params = new HashMap<>();
		params.put("mobile_phone", user_id);
		params.put("verify_code", ld_name);
		params.put("device_type", "1");
		params.put("device_token", code_content);
		return ApiClient.postToApi("User/VerifyLogin", params);
	}

	/***
	 * 忘记密码
	 * 
	 * @param user_id 登录名
	 * @param ld_name 验证码
	 * @param code_content 新密码
	 * @return
	 */
	public static String forgetPassword(String user_id, String ld_name, String code_content) {
		Map<String, String> params = new HashMap<>();
		params.put("login_name", user_id);
		params.put("verify_code", ld_name);
		params.put("login_pwd", PasswordEncoder.encode(PasswordEncoder.encode(code_content)));
		return ApiClient.postToApi("user/forgetpassword", params);
	}

	/***
	 * 获取资金变动详情
	 * 
	 * @param log_id 记录编号
	 * @return
	 */
	public static String getFundChangeLogInfo(String log_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("log_id", log_id);
		return ApiClient.postToApi("user/GetFundChangeLogInfo", params);
	}

	/***
	 * 查询充值结果
	 * 
	 * @param trade_no 交易号
	 * @return
	 */
	public static String queryUserRecharge(String trade_no) {
		HashMap<String, String> params = new HashMap<>();
		params.put("trade_no", trade_no);
		return ApiClient.postToApi("pay/UserRechargeQuery", params);
	}

	/***
	 * 获取充值奖励
	 * 
	 * @param recharge_money 充值金额
	 * @return
	 */
	public static String getUserRechargeAward(int recharge_money) {
		HashMap<String, String> params = new HashMap<>();
		params.put("recharge_money", recharge_money + "");
		return ApiClient.postToApi("user/GetUserRechargeAward", params);
	}

	/***
	 * 获取充值奖励配置
	 * 
	 * @return
	 */
	public static String getUserRechargeAwardConfig() {
		// The path is spelled "GetUserRechargeAwaradConfig". It is sent exactly as written.
		Map<String, String> params = new HashMap<>();
		return ApiClient.postToApi("user/GetUserRechargeAwaradConfig", params);
	}

	/***
	 * 获取赠送记录
	 * 
	 * @param user_id 用户编号
	 * @return
	 */
	public static String getGiftLog(String user_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		return ApiClient.postToApi("user/GetListGiftLog", params);
	}

	/***
	 * 保存赠送记录
	 * 
	 * @param user_id      用户编号
	 * @param current_page 手机号
	 * @param user_sex     is_enter
	 * @return
	 */
	public static String saveGiftLog(String user_id, String current_page, String user_sex) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("mobile", current_page);
		params.put("is_enter", user_sex);
		return ApiClient.postToApi("user/SaveGiftLog", params);
	}

	/***
	 * 获取用户统计
	 * 
	 * @return
	 */
	public static String getUserStatistics(String user_id, String current_page, String remark) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("t", current_page);
		params.put("platform_id", remark);
		return ApiClient.postToApi("user/UserStatistics/", params);
	}

	/***
	 * 放弃公海客户
	 * 
	 * @param user_id    用户编号
	 * @param sex        放弃原因id
	 * @param vehicle_no 放弃备注
	 * @return
	 */
	public static String abandonSharePoolUser(String user_id, String sex, String vehicle_no) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("abandon_id", sex);
		params.put("abandon_remark", vehicle_no);
		return ApiClient.postToApi("user/AbandonSharePoolUser", params);
	}

	/***
	 * 获取分类
	 * 
	 * @param params 父级分类id
	 * @return
	 */
	public static String getCategorys(String params) {
		// The map is named paramsMap because the String argument already uses the name params. The
		// argument is the parent category id.
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("parent_id", params);
		return ApiClient.postToApi("category/getcategorys/", paramsMap);
	}

	/***
	 * 获取公海客户放弃记录
	 * 
	 * @param phone 手机号
	 * @return
	 */
	public static String getAbandonPutTrip(String phone) {
		HashMap<String, String> params = new HashMap<>();
		params.put("phone", phone);
		return ApiClient.postToApi("user/GetSharePoolUserAbandonLog", params);
	}

	/***
	 * 获取推荐店铺列表
	 * 
	 * @return
	 */
	public static String getBusinessRecommendList() {
		Map<String, String> params = new HashMap<>();
		return ApiClient.postToApi("Business/GetBusinessRecommendList", params);
	}

	/***
	 * 获取公海客户放弃原因
	 * 
	 * @return
	 */
	public static String getAbandonPaytCause() {
		Map<String, String> params = new HashMap<>();
		return ApiClient.postToApi("user/GetUserSharePoolAbandonCause", params);
	}

	/***
	 * 获取推荐店铺
	 * 
	 * @param user_id 用户编号
	 * @return
	 */
	public static String getBusinessRecommend(String user_id) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		return ApiClient.postToApi("business/GetBusinessRecommend/", params);
	}

	/***
	 * 获取公海客户列表
	 * 
	 * @param page       分页页码
	 * @param page_size  分页项数
	 * @param search_key 搜索关键词
	 * @return
	 */
	public static String getSharePoolUserPager(int page, int page_size, String search_key) {
		HashMap<String, String> params = new HashMap<>();
		params.put("page", page + "");
		params.put("page_size", page_size + "");
		params.put("search_key", search_key);
		return ApiClient.postToApi("user/GetSharePoolUserPager", params);
	}

	/***
	 * 获取即将流失客户列表
	 * 
	 * @param page       分页页码
	 * @param page_size  分页项数
	 * @param search_key 搜索关键词
	 * @return
	 */
	public static String getGoingToLeaveUserPager(int page, int page_size, String search_key) {
		HashMap<String, String> params = new HashMap<>();
		params.put("page", page + "");
		params.put("page_size", page_size + "");
		params.put("search_key", search_key);
		return ApiClient.postToApi("user/GetGoingToLeaveUserPager", params);
	}

	/***
	 * 获取资金变动记录
	 * 
	 * @param page        分页页码
	 * @param page_size   分页项数
	 * @param search_key  搜索关键词
	 * @param is_self     是否本人
	 * @param change_type 变动类型
	 * @return
	 */
	public static String getUserFundChangeLogPager(int page, int page_size, String search_key, String is_self, String change_type) {
		HashMap<String, String> params = new HashMap<>();
		params.put("page", page + "");
		params.put("page_size", page_size + "");
		params.put("search_key", search_key);
		params.put("change_type", change_type);
		params.put("is_self", is_self);
		return ApiClient.postToApi("user/GetUserFundChangeLogPager", params);
	}

	/***
	 * 业务员变动客户资金
	 * 
	 * @param salesman_user_id 业务员用户编号
	 * @param user_id          客户用户编号
	 * @param change_money     变动金额
	 * @param change_type      变动类型
	 * @return
	 */
	public static String fundChangeBySalesman(String salesman_user_id, String user_id, String change_money, String change_type) {
		Map<String, String> params = new HashMap<>();
		params.put("salesman_user_id", salesman_user_id);
		params.put("user_id", user_id);
		params.put("change_money", change_money);
		params.put("change_type", change_type);
		return ApiClient.postToApi("user/FundChangeBySalesman", params);
	}

	/***
	 * 获取客户购买数据
	 * 
	 * @param user_id     用户编号
	 * @param page_index  手机号
	 * @param user_name   订单金额
	 * @param remark      平台id
	 * @return
	 */
	public static String getCustomerBuyData(String user_id, String page_index, String user_name, String remark) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("mobile_phone", page_index);
		params.put("order_price", user_name);
		params.put("platform_id", remark);
		return ApiClient.postToApi("user/GetCustomerBuyData", params);
	}

	/***
	 * 获取业务员业绩排行
	 * 
	 * @param user_id    排行类型
	 * @param page_index 排序方式
	 * @param user_name  数量
	 * @param remark     平台id
	 * @return
	 */
	public static String getSalesmanPerformanceRankings(String user_id, String page_index, String user_name, String remark) {
		HashMap<String, String> params = new HashMap<>();
		params.put("rank_type", user_id);
		params.put("order_type", page_index);
		params.put("top_count", user_name);
		params.put("platform_id", remark);
		return ApiClient.postToApi("user/GetSalesmanPerformanceRankings", params);
	}

	/***
	 * 业务员获取客户资金
	 * 
	 * @param mobile_phone     手机号
	 * @param salesman_user_id 当前业务员用户编号
	 * @return
	 */
	public static String getFundForSalesman(String mobile_phone, String salesman_user_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("salesman_user_id", salesman_user_id);
		params.put("phone", mobile_phone);
		return ApiClient.postToApi("user/GetFundForSalesman", params);
	}

	/***
	 * 获取个人中心信息
	 * 
	 * @param platform_id 平台id
	 * @return
	 */
	public static String getCenterInfo(String platform_id) {
		Map<String, String> params = new HashMap<>();
		params.put("platform_id", platform_id);
		return ApiClient.postToApi("user/GetCenterInfo", params);
	}

	/***
	 * 获取福利中心数据
	 * 
	 * @param user_id 用户编号
	 * @param gv      gv
	 * @return
	 */
	public static String getWelfareCenterData(String user_id, String gv) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("gv", gv);
		return ApiClient.postToApi("welfare/GetWelfareCenterData", params);
	}

	/***
	 * 店铺重新申请
	 * 
	 * @param user_id 用户编号
	 * @return
	 */
	public static String reapplyShop(String user_id) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		return ApiClient.postToApi("business/ShopReApply/", params);
	}

	/***
	 * 领取优惠券
	 * 
	 * @param user_id   用户编号
	 * @param coupon_id 优惠券编号
	 * @return
	 */
	public static String addUserCoupon(String user_id, String coupon_id) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("coupon_id", coupon_id);
		return ApiClient.postToApi("user/usercouponinfoadd", params);
	}

	/***
	 * 领取福利
	 * 
	 * @param user_id    用户编号
	 * @param welfare_id 福利编号
	 * @return
	 */
	public static String getWelfare(String user_id, String welfare_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("welfare_id", welfare_id);
		return ApiClient.postToApi("welfare/GetWelfare", params);
	}

	/***
	 * 获取物流列表
	 * 
	 * @param user_id 用户编号
	 * @return
	 */
	public static String getLogisticsList(String user_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		return ApiClient.postToApi("order/GetLogisticsList", params);
	}

	/***
	 * 获取自己的店铺信息
	 * 
	 * @param user_id 用户编号
	 * @return
	 */
	public static String getSelfBusinessInfo(String user_id) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		return ApiClient.postToApi("business/GetSelfBusinessInfo/", params);
	}

	/***
	 * 设置店铺背景
	 * 
	 * @param user_id     用户编号
	 * @param business_id 店铺编号
	 * @param image_url   图片地址
	 * @return
	 */
	public static String setShopBackground(String user_id, String business_id, String image_url) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("business_id", business_id);
		params.put("image_url", image_url);
		return ApiClient.postToApi("business/SetShopBackground/", params);
	}

	/***
	 * 获取优惠券列表，每页30条
	 * 
	 * @param user_id 用户编号
	 * @param page    分页页码
	 * @return
	 */
	public static String getCoupons(String user_id, int page) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("page", page + "");
		params.put("page_size", "30");
		return ApiClient.postToApi("user/conponlist", params);
	}

	/***
	 * 修改用户业务员
	 * 
	 * @param user_id     用户编号
	 * @param invite_code 邀请码
	 * @return
	 */
	public static String editUserSalesman(String user_id, String invite_code) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("invite_code", invite_code);
		return ApiClient.postToApi("user/editusersaleman", params);
	}

	/***
	 * 编辑商品（同时提交店铺联系信息）
	 * 
	 * @param user_id               用户编号
	 * @param commodity_id          商品编号
	 * @param supply_type           供求类型
	 * @param category_id           分类id
	 * @param commodity_description 商品描述
	 * @param image_list            图片列表
	 * @param is_show               是否显示
	 * @param expire_time           过期时间
	 * @param business_name         店铺名称
	 * @param linkman               联系人
	 * @param mobile_phone          手机号
	 * @return
	 */
	public static String editCommodity(String user_id, String commodity_id, String supply_type, String category_id,
			String commodity_description, String image_list, String is_show, String expire_time, String business_name, String linkman,
			String mobile_phone) {
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", user_id);
		params.put("commodity_id", commodity_id);
		params.put("supply_type", supply_type);
		params.put("category_id", category_id);
		params.put("commodity_description", commodity_description);
		params.put("image_list", image_list);
		params.put("is_show", is_show);
		params.put("expire_time", expire_time);
		params.put("business_name", business_name);
		params.put("linkman", linkman);
		params.put("mobile_phone", mobile_phone);
		// Uses the same endpoint as editBusinessCommodity, but without the trailing slash. This
		// method also sends the shop contact fields and lets the caller set commodity_state
		// indirectly by leaving it out.
		return ApiClient.postToApi("business/EditBusinessCommmodity", params);
	}

	/***
	 * 添加商品浏览记录
	 * 
	 * @param commodity_id 商品编号
	 * @return
	 */
	public static String addCommodityViewLog(String commodity_id) {
		Map<String, String> params = new HashMap<>();
		params.put("commodity_id", commodity_id);
		return ApiClient.postToApi("business/AddCommodityViewLog/", params);
	}

	/***
	 * 获取订单统计
	 * 
	 * @param begin_time    开始时间
	 * @param end_time      结束时间
	 * @param department_id 部门id
	 * @param salesman_id   业务员id
	 * @param reg_phone     注册手机号
	 * @param platform_id   平台id
	 * @return
	 */
	public static String getOrderStatistics(String begin_time, String end_time, String department_id, String salesman_id,
			String reg_phone, String platform_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("begin_time", begin_time);
		params.put("end_time", end_time);
		params.put("department_id", department_id);
		params.put("salesman_id", salesman_id);
		params.put("reg_phone", reg_phone);
		params.put("platform_id", platform_id);
		return ApiClient.postToApi("user/OrderStatistics", params);
	}

	// ---- The names callers use for the endpoints above. Each passes its arguments on to the
	// ---- endpoint method that does the job.

	public static String altLogin(String mobilePhone, String verifyCode, String deviceToken) {
		return verifyLogin(mobilePhone, verifyCode, deviceToken);
	}

	/**
	 * Binds a new phone to the logged-in user; the invite code is not part of this request.
	 */
	public static String bindPhone(String phone, String password, String verifyCode, String inviteCode) {
		return editTelPhone(UserUtils.getUserId(SessionHolder.getContext()), password, verifyCode, phone);
	}

	public static String bindServiceManager(String userId, String inviteCode) {
		return editUserSalesman(userId, inviteCode);
	}

	/**
	 * Changes the user's service manager to the one with this invite code.
	 */
	public static String post(String inviteCode) {
		return editUserSalesman(UserUtils.getUserId(SessionHolder.getContext()), inviteCode);
	}

	/**
	 * Binds a third-party account (openid, unionid, partner type) to the user.
	 */
	public static String submitUserInfo(String userId, String openId, String unionId, String partnerType) {
		return partnerBind(userId, openId, unionId, partnerType);
	}

	public static String getUserCenterInfo(String platformId) {
		return getCenterInfo(platformId);
	}

	/**
	 * The logged-in user's service contact (his salesman): nick_name and phone, read as a CustomerInfo.
	 */
	public static String requestServiceInfo(String platformId) {
		Map<String, String> params = new HashMap<>();
		params.put("platform_id", platformId);
		return ApiClient.postToApi("user/GetServiceInfo", params);
	}

	public static String getUserBalance() {
		return getBalance();
	}

	public static String submitWithdrawal(int amount, String trueName) {
		return cash(amount, trueName);
	}

	public static String getWithdrawalStatus(String logId) {
		return getFundChangeLogInfo(logId);
	}

	public static String queryTradeState(String tradeNo) {
		return queryUserRecharge(tradeNo);
	}

	public static String getRechargeInfo(int rechargeMoney) {
		return getUserRechargeAward(rechargeMoney);
	}

	public static String getDepartmentList() {
		return getDepartments();
	}

	public static String getSalesmanList(String departmentId, int platformId) {
		return getSalesmans(departmentId, platformId);
	}

	public static String getRankingList(String rankType, String orderType, String topCount, String platformId) {
		return getSalesmanPerformanceRankings(rankType, orderType, topCount, platformId);
	}

	public static String getSignInList(String year, String month) {
		return getDayShare(year, month);
	}

	public static String getShareWordList() {
		return getShareWord();
	}

	public static String getShareWords() {
		return getShareTexts();
	}

	public static String getSavedSearch() {
		return getSearchKeys();
	}

	/**
	 * The search tags (self and hot) come with the search keys.
	 */
	public static String getTagList() {
		return getSearchKeys();
	}

	public static String saveRecord(String scene, String remark, String setId, String awardDataId) {
		return saveShareLog(scene, remark, setId, awardDataId);
	}

	public static String submitPayment(String scene, String remark, String setId, String awardDataId) {
		return saveShareLog(scene, remark, setId, awardDataId);
	}

	public static String sendGift(String userId, String mobile, String isEnter) {
		return saveGiftLog(userId, mobile, isEnter);
	}

	public static String getCouponCounts(String userId) {
		return getUserCouponNumber(userId);
	}

	public static String getCouponCenterList(String userId, int page) {
		return getCoupons(userId, page);
	}

	public static String getCoupon(String userId, String couponId) {
		return addUserCoupon(userId, couponId);
	}

	public static String getCustomerInfo(String userId, String platformId) {
		return getCustomerDataForSalesman(userId, platformId);
	}

	public static String getCustomerInfo(String userId, String mobilePhone, String orderPrice, String platformId) {
		return getCustomerBuyData(userId, mobilePhone, orderPrice, platformId);
	}

	public static String getCustomerBalanceInfo(String phone, String salesmanUserId) {
		return getFundForSalesman(phone, salesmanUserId);
	}

	public static String changeCustomerBalance(String salesmanUserId, String userId, String changeMoney, String changeType) {
		return fundChangeBySalesman(salesmanUserId, userId, changeMoney, changeType);
	}

	public static String getCustomerPool(int page, int pageSize, String searchKey) {
		return getSharePoolUserPager(page, pageSize, searchKey);
	}

	public static String getCustomerPoolList(int page, int pageSize, String searchKey) {
		return getSharePoolUserPager(page, pageSize, searchKey);
	}

	public static String getMyCustomers(int page, int pageSize, String searchKey) {
		return getGoingToLeaveUserPager(page, pageSize, searchKey);
	}

	public static String getCustomerGiveUpInfo(String phone) {
		return getAbandonPutTrip(phone);
	}

	public static String getCancelReasons() {
		return getAbandonPaytCause();
	}

	public static String cancelOrder(String userId, String abandonId, String abandonRemark) {
		return abandonSharePoolUser(userId, abandonId, abandonRemark);
	}

	public static String getRecordList(int page, int pageSize, String searchKey, String isSelf, String changeType) {
		return getUserFundChangeLogPager(page, pageSize, searchKey, isSelf, changeType);
	}

	/**
	 * The salesman's customer table (PagedListFragment): its arguments are user/CustomerList's.
	 */
	public static String getRecordList(String userId, int page, int pageSize, int orderParam, String searchKey,
			String timeDelay, String hasBalance, String platformId) {
		return getCustomerList(userId, page, pageSize, orderParam, searchKey, timeDelay, hasBalance, platformId);
	}

	public static String getZiZhiStatus(String userId) {
		return reapplyShop(userId);
	}

	public static String submitQualification(String userId, String legalPersonName, String idCardNumber, String licensePhoto,
			String idCardPortraitPhoto, String idCardEmblemPhoto, String idCardTouchPhoto) {
		return applyShop(userId, legalPersonName, idCardNumber, licensePhoto, idCardPortraitPhoto, idCardEmblemPhoto, idCardTouchPhoto);
	}

	/**
	 * The person's shop fields go in params; the four images are sent as file parts.
	 */
	public static String submitPersonRuZhu(HashMap<String, String> params, String userId, String logoPath,
			String frontImagePath, String backImagePath, String licenseImagePath) {
		params.put("user_id", userId);
		Map<String, String> files = new HashMap<>();
		files.put("logo", logoPath);
		files.put("id_card_portrait_photo", frontImagePath);
		files.put("id_card_elblem_photo", backImagePath);
		files.put("license_photo", licenseImagePath);
		return ApiClient.postWithPartsToApi("business/ShopEditForPerson/", params, files);
	}

	public static String updateCompanyInfo(HashMap<String, String> params, String userId) {
		return editShopForPersonInfo(params, userId);
	}

	public static String getCompanyInfo(String userId) {
		return getSelfBusinessInfo(userId);
	}

	public static String editCompanyInfo(HashMap<String, String> params, String userId, String tagId, String t) {
		return editShopInfo(params, userId, tagId, t);
	}

	public static String updateBusinessInfo(HashMap<String, String> params, String userId, String tagId, String t) {
		return editShopInfo(params, userId, tagId, t);
	}

	public static String editCompanyInfo(HashMap<String, String> params, String userId, String categoryId, String businessName,
			String linkman, String mobilePhone, String tagId, String t) {
		return updateBusiness(params, userId, categoryId, businessName, linkman, mobilePhone, tagId, t);
	}

	public static String signRequest(HashMap<String, String> params, String userId, String categoryId, String businessName,
			String linkman, String mobilePhone, String tagId, String t) {
		return updateBusiness(params, userId, categoryId, businessName, linkman, mobilePhone, tagId, t);
	}

	public static String submitCompanyInfo(String userId, String commodityId, String supplyType, String categoryId,
			String description, String imageList, String isShow, String expireTime, String businessName, String linkman,
			String mobilePhone) {
		return editCommodity(userId, commodityId, supplyType, categoryId, description, imageList, isShow, expireTime,
				businessName, linkman, mobilePhone);
	}

	public static String saveCompanyInfo(String userId, String businessId, String commodityId, String supplyType,
			String categoryId, String description, String imageList, String isShow, String expireTime, String unused) {
		return editBusinessCommodity(userId, businessId, commodityId, supplyType, categoryId, description, imageList,
				unused, isShow, expireTime);
	}

	public static String getStoreList(int page, int pageSize, String userId, String categoryId, String t, String tagId) {
		return getBusinessPager(page, pageSize, userId, categoryId, t, tagId);
	}

	public static String getShopInfo(String userId, String businessId) {
		return getBusinessShop(userId, businessId);
	}

	public static String getStoreInfo(String userId, String businessId) {
		return getBusinessShop(userId, businessId);
	}

	public static String getStoreInfo(String userId, String businessId, String authId) {
		return getBusinessShop(userId, businessId);
	}

	/**
	 * The old home's supply and demand strip (SupplyDemandList): the recommendation of the user.
	 */
	public static String getStores(String userId) {
		return getBusinessRecommend(userId);
	}

	public static String getCommodityList(int page, int pageSize, String userId, String categoryId, String t, String tagId,
			String businessId, String supplyType, String keyword) {
		return getCommodityPager(page, pageSize, userId, categoryId, t, tagId, businessId, supplyType, keyword);
	}

	public static String getSupplyDemandList(int page, int pageSize, String userId, String categoryId, String t, String tagId,
			String businessId, String supplyType, String keyword) {
		return getCommodityPager(page, pageSize, userId, categoryId, t, tagId, businessId, supplyType, keyword);
	}

	/**
	 * The seller's own commodities, 30 a page.
	 */
	public static String getCommodityList(int page, String keyword, String supplyType) {
		return getManagePager(page, 30, supplyType);
	}

	public static String getCommodityDetail(String commodityId) {
		return getDetailInfo(commodityId);
	}

	public static String getCommodityDetail(String userId, String commodityId, String t) {
		return getPlayCommodity(userId, commodityId, t);
	}

	public static String updateCommodityStatus(String commodityId, String isCustomerDel, String isShow, String canComment) {
		return manageCommodity(commodityId, isCustomerDel, isShow, canComment);
	}

	public static String addCommodityClick(String commodityId) {
		return addCommodityViewLog(commodityId);
	}

	public static String recordView(String commodityId) {
		return addCommodityViewLog(commodityId);
	}

	public static String addComment(String commodityId, String comment) {
		return addCommodityComment(commodityId, comment);
	}

	public static String getCommentList(int page, int pageSize, String commodityId, String sortType) {
		return getCommodityCommentPager(page, pageSize, commodityId, sortType);
	}

	public static String blockComment(String commentId) {
		return deleteCommodityComment(commentId);
	}

	public static String blockUser(String userId) {
		return removeHideUser(userId);
	}

	public static String removeShield(String userId) {
		return cancelHideUser(userId);
	}

	public static String getShieldList(int page, int pageSize) {
		return getHideUserPager(page, pageSize);
	}

	public static String getCategoryList(String parentId) {
		return getCategorys(parentId);
	}

	public static String fetchCategoryJson(String parentId) {
		return getCategorys(parentId);
	}

	public static String getGoodsData(String parentId) {
		return getCategorys(parentId);
	}

	/**
	 * The top level of the category tree.
	 */
	public static String getCategories() {
		return getCategorys("0");
	}

	public static String getUsedImageList(String userId, int page, int pageSize, int imageType) {
		return getUserImages(userId, page, pageSize, imageType);
	}

	public static String uploadFile(String userId, int imageType, String imageRemark, String imagePath) {
		return uploadUserImage(userId, imageType, imageRemark, imagePath);
	}

	public static String uploadImage(String userId, int imageType, String imageRemark, String imagePath) {
		return uploadUserImage(userId, imageType, imageRemark, imagePath);
	}

	public static String uploadImage(String userId, String imagePath) {
		return uploadBusinessCommodityImage(userId, imagePath);
	}

	public static String getOrderStatistics(String userId, String t, String platformId) {
		return getUserStatistics(userId, t, platformId);
	}

	// ---- Calls with no endpoint of their own in this class; each posts to its own path.

	public static String addFavorite(String commodityId) {
		Map<String, String> params = new HashMap<>();
		params.put("commodity_id", commodityId);
		return ApiClient.postToApi("business/CommodityFavorite/", params);
	}

	public static String checkShareWord(String shareWord) {
		Map<String, String> params = new HashMap<>();
		params.put("share_word", shareWord);
		return ApiClient.postToApi("user/CheckShareWord", params);
	}

	public static String getGoodsCouponList(String userId, String goodsId, String orderPrice, String state) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", userId);
		params.put("goods_id", goodsId);
		params.put("order_price", orderPrice);
		params.put("state", state);
		return ApiClient.postToApi("user/GoodsCouponList", params);
	}

	/**
	 * The award notices shown as a marquee.
	 */
	public static String getMarqueeList() {
		return ApiClient.postToApi("user/GetAwardMarquee", new HashMap<String, String>());
	}

	public static String getUserCoupons() {
		return ApiClient.postToApi("user/GetAwardMarquee", new HashMap<String, String>());
	}

	public static String getPoolStatus(String userId) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", userId);
		return ApiClient.postToApi("user/GetSharePoolStatus", params);
	}

	public static String submitAccountInfo(String userId, String account, String trueName, String accountType) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", userId);
		params.put("account", account);
		params.put("true_name", trueName);
		params.put("account_type", accountType);
		return ApiClient.postToApi("user/BindWithdrawalAccount", params);
	}

	/**
	 * The VIN page's share info.
	 */
	public static String post(String type, String vin, String remark, String dataId) {
		Map<String, String> params = new HashMap<>();
		params.put("type", type);
		params.put("vin", vin);
		params.put("remark", remark);
		params.put("data_id", dataId);
		return ApiClient.postToApi("system/GetVinShareInfo", params);
	}
}

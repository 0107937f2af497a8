/*
 * Persists the signed-in user's data as string and int pairs, writing many fields twice: into the
 * private SharedPreferences file "AdPlatform" and into MMKV's default instance. Readers usually
 * try the preference first and fall back to MMKV when the preference is empty or no Context is
 * given, so a value stays readable while either store still holds it. Login state is derived from
 * whether either store has a non-empty user_id, so saveLoginUser and clearUserInfo have to change
 * both stores for it to flip. Many public methods are alias names that forward to a few core
 * getters and setters.
 */
package com.zenvirix.jiaotadian.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.albetia.hhbaseutils.PasswordEncoder;
import com.google.gson.Gson;
import com.veltabex.lib.imsmacklib.imlib.SmackService;
import com.veltabex.lib.imsmacklib.message.ContactInfo;
import com.veltabex.lib.imsmacklib.model.LoginCredentials;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.model.user.CustomerInfo;
import com.zenvirix.jiaotadian.model.user.UserInfo;
import com.zenvirix.modules.smack.util.ChatNameUtils;
import com.tencent.mmkv.MMKV;

/**
 * All members are static, and the only state is what the two stores hold; every preference access
 * goes through getPreferences.
 */
public class UserUtils {
	/*
	 * 添加用户信息
	 * 
	 */
	public static void saveLoginUser(Context context, UserInfo userBean) {
		// A null bean is ignored and both stores stay as they were.
		if (userBean != null) {
			SharedPreferences.Editor editor = getEditor(context);
			editor.putString("login_name", userBean.getLoginName());
			editor.putString("head_image", userBean.getHeadImg());
			editor.putString("user_id", userBean.getUserId());
			editor.putString("nick_name", userBean.getNickName());
			editor.putString("user_level", userBean.getSalesmanLevel());
			editor.putString("encryptUserId", userBean.getEncryptUserId());
			editor.putString("isSalesman", userBean.getIsSalesman());
			// commit blocks until the preference file is written, unlike the apply used by
			// setBusinessId and the small flag setters; the seven MMKV writes follow it.
			editor.commit();

			//mmkv
			MMKV mmkv = MMKV.defaultMMKV();
			mmkv.encode("login_name",userBean.getLoginName());
			mmkv.encode("head_image",userBean.getHeadImg());
			mmkv.encode("user_id",userBean.getUserId());
			mmkv.encode("nick_name",userBean.getNickName());
			mmkv.encode("user_level", userBean.getSalesmanLevel());
			mmkv.encode("encryptUserId", userBean.getEncryptUserId());
			mmkv.encode("isSalesman", userBean.getIsSalesman());

		}
	}

	/**
	 * 保存用户信息
	 */
	public static void saveUserProfile(Context context, CustomerInfo userBean) {
		// A null bean is ignored; user_id is not written here, so this call alone never changes
		// what isLoggedIn reports.
		if (userBean != null) {
			SharedPreferences.Editor editor = getEditor(context);
			// login_name holds the phone number, which getUserPhone and the setPhone call in
			// getUserProfile read back.
			editor.putString("login_name", userBean.getPhone());
			editor.putString("head_image", userBean.getPortrait());
			editor.putString("nick_name", userBean.getNickName());
			editor.putString("system_news_count", userBean.getSystemUserCount());
			editor.putString("discount_count", userBean.getUserCouponCount());

			// Keys must match the readers exactly, including the spellings no_evaluation_conut and
			// underway_conut that getUserProfile uses.
			editor.putString("no_evaluation_conut", userBean.getEvaluateOrderCount());
			editor.putString("indeterminate_count", userBean.getReceiptOrderCount());
			editor.putString("underway_conut", userBean.getShipmentOrderCount());
			editor.putString("obligation_count", userBean.getObligationsOrderCount());
			editor.putString("level", userBean.getLevelTitle());
			editor.putString("user_type", userBean.getUserType());

			editor.putString("qq", userBean.getQq());
			editor.putString("can_down_load", userBean.getCaanDownload());
			// An empty encryptUserId from the profile leaves the value saved at login in the
			// preferences, while the MMKV write below is unconditional and overwrites it there.
			if(!TextUtils.isEmpty(userBean.getEncryptUserId()))
				editor.putString("encryptUserId",userBean.getEncryptUserId());
			editor.putString("isSalesman",userBean.getIsSalesman());
			editor.putString("isSelfSalesman",userBean.getIsSelfSalesman());
			editor.putString("score",userBean.getScore());
			editor.putString("business_id",userBean.getBusinessId());
			editor.putString("business_type",userBean.getBusinessType());
			editor.putString("balance",userBean.getBalance());
			// Stored as an int, so getStatisticViewLevel reads it with getInt; reading it with
			// getString would throw ClassCastException.
			editor.putInt("statistic_view_level",userBean.getStatisticViewLevel());
			editor.putString("isPurchaser",userBean.getIsPurchaser());

			editor.putString("customer_noprint_order_count", userBean.getCustomerNoprintOrderCount());
			editor.putString("customer_print_order_count", userBean.getCustomerPrintOrderCount());
			editor.putString("agent_noprint_order_count", userBean.getAgentNoprintOrderCount());
			editor.putString("agent_print_order_count", userBean.getAgentPrintOrderCount());
			editor.putString("purchase_noprint_order_count", userBean.getPurchaseNoprintOrderCount());
			editor.putString("purchase_print_order_count", userBean.getPurchasePrintOrderCount());
			editor.putString("department_id",userBean.getDepartmentId());
			editor.putInt("is_complain_manager",userBean.getIsComplainManager());
			editor.putString("is_master",userBean.getIsMaster());
			editor.putString("is_department_manager",userBean.getIsDepartmentManager());

			editor.commit();

			//mmkv
			MMKV mmkv = MMKV.defaultMMKV();
			mmkv.encode("login_name", userBean.getPhone());
			mmkv.encode("head_image", userBean.getPortrait());
			mmkv.encode("nick_name", userBean.getNickName());
			mmkv.encode("system_news_count", userBean.getSystemUserCount());
			mmkv.encode("discount_count", userBean.getUserCouponCount());

			mmkv.encode("no_evaluation_conut", userBean.getEvaluateOrderCount());
			mmkv.encode("indeterminate_count", userBean.getReceiptOrderCount());
			mmkv.encode("underway_conut", userBean.getShipmentOrderCount());
			mmkv.encode("obligation_count", userBean.getObligationsOrderCount());
			mmkv.encode("level", userBean.getLevelTitle());
			mmkv.encode("user_type", userBean.getUserType());

			mmkv.encode("qq", userBean.getQq());
			mmkv.encode("can_down_load", userBean.getCaanDownload());
			mmkv.encode("encryptUserId",userBean.getEncryptUserId());
			mmkv.encode("isSalesman",userBean.getIsSalesman());
			mmkv.encode("business_id",userBean.getBusinessId());
			mmkv.encode("business_type",userBean.getBusinessType());
			mmkv.encode("balance",userBean.getBalance());
			mmkv.encode("statistic_view_level",userBean.getStatisticViewLevel());
			mmkv.encode("isPurchaser",userBean.getIsPurchaser());
			mmkv.encode("score", userBean.getScore());
		}
	}





	/**
	 * A generic write to both stores; getStoredValue and its aliases read it back, preferences
	 * first.
	 */
	public static void saveValue(Context context, String key, String value) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString(key, value);
		editor.commit();
		MMKV.defaultMMKV().encode(key,value);
	}

	/**
	 * Worked example: the preference is absent, so getString returns "", and MMKV holds "x", so
	 * the result is "x"; if the preference holds "y", MMKV is never consulted. A null Context
	 * skips the preferences entirely.
	 */
	public static String getStoredValue(Context context, String key) {
		String value = "";
		if (context == null) {
			return MMKV.defaultMMKV().decodeString(key, "");
		}
		SharedPreferences preferences = getPreferences(context);
		if (preferences == null) {
			return MMKV.defaultMMKV().decodeString(key, "");
		}
		value = preferences.getString(key, "");
		if (TextUtils.isEmpty(value)) {
			value = MMKV.defaultMMKV().decodeString(key, "");
		}
		return value;
	}

	/**
	 * The preference is read first, and an empty one falls back to MMKV; after clearUserInfo both
	 * are blank, giving "".
	 */
	public static String getBusinessId(Context context) {
		String value = getPreferences(context).getString("business_id", "");
		if (TextUtils.isEmpty(value)) {
			value = MMKV.defaultMMKV().decodeString("business_id","");
		}
		return value;
	}

	public static String getBusinessType(Context context) {
		String value = getPreferences(context).getString("business_type", "");
		if (TextUtils.isEmpty(value)) {
			value = MMKV.defaultMMKV().decodeString("business_type","");
		}
		return value;
	}

	/*
	 * 添加用户密码
	 */
	public static void savePassword(Context context, String password) {
		// Written only to preferences, not MMKV; clearLoginCredentials blanks it in preferences
		// and removes it from MMKV.
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString("pwd", password);
		editor.commit();
	}

	public static void setBusinessId(Context context, String id) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString("business_id", id);
		// apply updates the in-memory preferences at once and writes the file in the background,
		// so the new id is readable right away.
		editor.apply();
		MMKV.defaultMMKV().encode("business_id",id);
	}

	/*
	 * 清空用户信息
	 */
	public static void clearUserInfo(Context context) {
		// Preference keys are blanked rather than removed, so getString returns "" and readers
		// such as getUserId fall through to MMKV, where the matching keys are removed below; score
		// is reset to "0" instead of blank.
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString("user_id", "");
		editor.putString("head_image", "");
		editor.putString("nick_name", "");
		editor.putString("user_level", "");
		editor.putString("business_id", "");
		editor.putString("business_type", "");
		editor.putString("encryptUserId", "");
		editor.putString("isSalesman", "");
		editor.putString("isSelfSalesman","");
		editor.putString("score", "0");
		editor.putString("balance", "");
		editor.putString("is_master", "");
		editor.putString("is_department_manager", "");
		editor.commit();
		// 退出Xmpp聊天
		context.stopService(new Intent(context, SmackService.class));
		// This list has nine of the keys blanked above; score, isSelfSalesman, is_master and
		// is_department_manager are not removed from MMKV.
		MMKV.defaultMMKV().removeValuesForKeys(new String[]{
				"user_id","head_image","nick_name","user_level","business_id",
				"business_type","encryptUserId","isSalesman","balance"
		});
	}

	/*
	 * 清空用户登录信息
	 */
	public static void clearLoginCredentials(Context context) {
		// Credentials are cleared apart from clearUserInfo, so logout alone leaves login_name and
		// pwd in place.
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString("login_name", "");
		editor.putString("pwd", "");
		editor.commit();
		MMKV.defaultMMKV().removeValuesForKeys(new String[]{
				"login_name","pwd"
		});
	}

	public static void logout(final Context context, DataCallback callback,
			Handler handler) {
		// With no callback, the logout happens at once on the calling thread: notifications are
		// cancelled, user info is cleared and SmackService stopped, then ClientIdRegisterTask runs
		// on a new thread. With a callback, the whole job goes to InitTask on a new thread
		// together with the Handler, and this method clears nothing itself.
		if (callback == null) {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
			clearUserInfo(context);
			new Thread(new ClientIdRegisterTask(context)).start();
		} else {
			new Thread(new InitTask(context, handler, callback)).start();
		}

	}

	/*
	 * 保存用户账号
	 */
	public static void saveAccount(Context context, LoginCredentials credentials) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		// UserInfo.toImUser puts the chat account name in password and its key in token.
		editor.putString("user_account_name", credentials.getPassword());
		editor.putString("user_account_pwd", credentials.getToken());
		editor.commit();
		MMKV.defaultMMKV().encode("user_account_name",
				credentials.getPassword());
		MMKV.defaultMMKV().encode("user_account_pwd",
				credentials.getToken());
	}


	public static void markCartShopDbDeleted(Context context){
		// The flag is set to "1" and never reset in this class; getDeleteCartShopDb returns ""
		// until it is set.
		getPreferences(context).edit().putString("IS_DELETE_CARTSHOPDB","1").apply();
	}

	public static String getDeleteCartShopDb(Context context){
		return getPreferences(context).getString("IS_DELETE_CARTSHOPDB","");
	}

	public static boolean isLoggedIn(Context context) {
		// True when either store has a non-empty user_id. For example, blank preferences with MMKV
		// still holding "42" would give true, which is why clearUserInfo also removes user_id from
		// MMKV.
		String storeId = getPreferences(context).getString("user_id", "");
		String id = MMKV.defaultMMKV().decodeString("user_id", "");
		return !TextUtils.isEmpty(storeId) || !TextUtils.isEmpty(id);
	}


	public static String getDeviceToken(Context context) {
		String deviceToken = "";
		// Reads only the preference, although setDeviceToken also writes MMKV; a null Context
		// gives "".
		if (context == null) {
			return deviceToken;
		}
		SharedPreferences preferences = getPreferences(context);
		if (preferences == null) {
			return deviceToken;
		}
		deviceToken = preferences.getString("device_token", "");
		return deviceToken;
	}

	public static String getEncryptUserId(Context context) {
		SharedPreferences preferences = getPreferences(context);

		// getString throws ClassCastException if a non-String value is stored under the key, and
		// that failure or any other in the read yields "".
		try {
			return preferences.getString("encryptUserId", "");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Reads only from preferences, with no MMKV fallback. login_name defaults to "0". The
	 * can_down_load value is passed to setCaanDownload.
	 */
	public static CustomerInfo getUserProfile(Context context) {
		// Only fourteen of the fields that saveUserProfile writes are read back; the others are
		// not set on the new object.
		CustomerInfo userBean = new CustomerInfo();
		SharedPreferences preferences = getPreferences(context);
		userBean.setNickName(preferences.getString("nick_name", ""));
		userBean.setPortrait(preferences.getString("head_image", ""));
		userBean.setPhone(preferences.getString("login_name", "0"));
		userBean.setSystemUserCount(preferences.getString("system_news_count", "0"));
		userBean.setUserCouponCount(preferences.getString("discount_count", "0"));
		userBean.setEvaluateOrderCount(preferences.getString("no_evaluation_conut", "0"));
		userBean.setReceiptOrderCount(preferences.getString("indeterminate_count", "0"));
		userBean.setShipmentOrderCount(preferences.getString("underway_conut", "0"));
		userBean.setObligationsOrderCount(preferences.getString("obligation_count", "0"));
		userBean.setLevelTitle(preferences.getString("level", ""));
		userBean.setUserType(preferences.getString("user_type", "0"));
		userBean.setQq(preferences.getString("qq", ""));
		userBean.setCaanDownload(preferences.getString("can_down_load", "0"));
		userBean.setDepartmentId(preferences.getString("department_id","0"));
		return userBean;
	}

	public static String getUserId(Context context) {
		String userId = "";
		// The default is "0", not "". Trace after clearUserInfo: the preference user_id is present
		// but "", so the empty check goes to MMKV, where the key was removed, and the decode
		// default "0" is returned.
		if (context == null) {
			return MMKV.defaultMMKV().decodeString("user_id", "0");
		}
		SharedPreferences sp = getPreferences(context);
		if (null == sp) {
			return MMKV.defaultMMKV().decodeString("user_id", "0");
		}
		try {
			userId = sp.getString("user_id", "0");
		} catch (Exception e) {
			e.printStackTrace();
			return MMKV.defaultMMKV().decodeString("user_id", "0");
		}
		userId = TextUtils.isEmpty(userId) ? MMKV.defaultMMKV().decodeString(
				"user_id", "0") : userId;
		return userId;
	}

	private static SharedPreferences getPreferences(Context context) {

		// Every preference in this class lives in this one private file; a null Context would
		// throw here, which is why some readers check for null first.
		return context.getSharedPreferences("AdPlatform",
				Context.MODE_PRIVATE);
	}

	public static SharedPreferences.Editor getEditor(Context context) {
		return getPreferences(context).edit();
	}

	public static ContactInfo getImUserInfo(Context context) {
		ContactInfo contactInfo = new ContactInfo();
		SharedPreferences preferences = getPreferences(context);
		contactInfo.setId(preferences.getString("user_id", ""));
		// loginName is derived from the id just set, so setId must come before this line.
		contactInfo.setLoginName(ChatNameUtils.addJtdPrefix(contactInfo.getId()));
		contactInfo.setAvatar(preferences.getString("head_image", ""));
		contactInfo.setName(preferences.getString("nick_name", ""));
		// No sex is stored for the user: "0" (unknown), as UserInfo's four-argument constructor sets.
		contactInfo.setSex("0");
		return contactInfo;
	}

	public static void setPlantInfo(Context context, PlantUserInfo plantUserInfo) {
		// Stored as Gson JSON in both stores; getPlantInfo reverses this.
		String jsonString = new Gson().toJson(plantUserInfo);
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString("user_plant_info", jsonString);
		editor.apply();
		MMKV.defaultMMKV().encode("user_plant_info",jsonString);
	}

	public static void setSelectedPlantId(Context context, String plantId) {
		SharedPreferences.Editor editor = getEditor(context);
		// Preference only, with no MMKV copy, so getSelectedPlantId has nothing to fall back to.
		editor.putString("user_select_plant_id", plantId);
		editor.apply();
	}

	public static PlantUserInfo getPlantInfo(Context context) {
		PlantUserInfo result;
		// The preference JSON wins; an empty preference falls back to MMKV, and null comes back
		// only when both are empty. Each deserialized object has parseUserInfo called on it before
		// it is returned.
		String jsonString = getPreferences(context).getString("user_plant_info", "");
		if (TextUtils.isEmpty(jsonString)) {
			jsonString = MMKV.defaultMMKV().decodeString("user_plant_info","");
			if (!TextUtils.isEmpty(jsonString)){
				result = new Gson().fromJson(jsonString, PlantUserInfo.class);
				result.parseUserInfo();
				return result;
			}else{
				return null;
			}
		} else {
			result = new Gson().fromJson(jsonString, PlantUserInfo.class);
			result.parseUserInfo();
			return result;
		}
	}

	public static String getSelectedPlantId(Context context) {
		String result = getPreferences(context).getString("user_select_plant_id", "");
		if(TextUtils.isEmpty(result))
			result = "";
		return result;
	}

	public static void setFragmentIndex(Context context, int index) {
		getPreferences(context).edit().putInt("fragment_index", index).apply();
	}

	public static int getFragmentIndex(Context context) {
		// Returns 0 when the index was never set.
		return getPreferences(context).getInt("fragment_index", 0);
	}

	public static void setBalance(Context context, String balance) {
		getEditor(context).putString("balance", balance).apply();
	}

	public static void markFirstOpenDone(Context context) {
		getPreferences(context);
		// saveValue stores "1" in both stores, but isFirstOpen reads only the preference.
		saveValue(context, "is_first_open", "1");
	}

	public static boolean isFirstOpen(Context context) {
		// An absent key counts as "0", so this is true until markFirstOpenDone stores "1".
		return "0".equals(getPreferences(context).getString("is_first_open", "0"));
	}

	public static void setOpenVinCheck(Context context, String flag) {
		getEditor(context).putString("is_open_vin_check", flag).apply();
	}

	public static boolean isOpenVinCheck(Context context) {
		// Empty or unset means enabled; otherwise only "1" enables it, so "0" gives false and ""
		// gives true.
		String vinCheck = getPreferences(context).getString("is_open_vin_check", "");
		if (TextUtils.isEmpty(vinCheck)) {
			return true;
		}
		return vinCheck.equals("1");
	}

	public static void setRefreshHome(Context context, boolean refresh) {
		getPreferences(context).edit().putBoolean("is_refresh_home", refresh).apply();
	}

	public static boolean isRefreshHome(Context context) {
		return getPreferences(context).getBoolean("is_refresh_home", false);
	}

	public static void setDeviceToken(Context context, String token) {
		// Written to both stores, but getDeviceToken and getUmengToken read only the preference.
		getPreferences(context).edit().putString("device_token", token).apply();
		MMKV.defaultMMKV().encode("device_token", token);
	}

	public static boolean isAgreementAccepted(Context context) {
		String isRead = getPreferences(context).getString("is_agree_agreement", "0");
		// Only "1" counts as accepted, and the absent default "0" gives false.
		return !TextUtils.isEmpty(isRead)&&isRead.equals("1");
	}

	public static String getClientId(Context context) {
		// Preference only; an absent key gives "".
		String clientId = getPreferences(context).getString("clientid", "");
		if (TextUtils.isEmpty(clientId)) {
			return "";
		}
		return clientId;
	}


	public static int getStatisticViewLevel(Context context) {
		// -1 marks no value. A negative preference, including the -1 default when the key is
		// absent, falls back to MMKV: with the preference absent and MMKV holding 2, the result is
		// 2, while a stored 0 is returned without consulting MMKV.
		int value = -1;
		if (context == null) {
			return MMKV.defaultMMKV().decodeInt("statistic_view_level", -1);
		}
		SharedPreferences preferences = getPreferences(context);
		if (preferences == null) {
			return MMKV.defaultMMKV().decodeInt("statistic_view_level", -1);
		}
		value = preferences.getInt("statistic_view_level", -1);
		if (value < 0) {
			value = MMKV.defaultMMKV().decodeInt("statistic_view_level", -1);
		}
		return value;
	}

	public static int getComplainManager(Context context) {
		// An int that saveUserProfile writes only to preferences; 0 when absent.
		return getPreferences(context).getInt("is_complain_manager", 0);
	}

	/**
	 * Logs out at once, as logout with no callback does.
	 */
	public static void logout(Context context) {
		logout(context, null, null);
	}

	public static boolean isLogin(Context context) {
		return isLoggedIn(context);
	}

	public static void setLogin(Context context, boolean login) {
		// Writes "1" or "0" under is_login to both stores, but isLogin and isLoggedIn decide from
		// user_id and never read this key.
		saveValue(context, "is_login", login ? "1" : "0");
	}

	/*
	 * 签名用的app key和secret，来自配置
	 */
	public static String getAppKey(Context context) {
		// The Context argument is not used; the value comes from the ImageConfig setting under
		// this key.
		return ImageConfig.setting("jiaotadian.appkey");
	}

	public static String getAppSecret(Context context) {
		return ImageConfig.setting("jiaotadian.appsecret");
	}

	// Other names callers use for the stored values: the user id doubles as the token, and a
	// key-value read or write goes through getStoredValue / saveValue.

	public static String getToken(Context context) {
		return getUserId(context);
	}

	public static String getUserToken(Context context) {
		return getUserId(context);
	}

	public static String getUid(Context context) {
		return getUserId(context);
	}

	public static String getLoginUserId(Context context) {
		return getUserId(context);
	}

	public static String getShopId(Context context) {
		return getUserId(context);
	}

	public static String getUserInfo(Context context, String key) {
		return getStoredValue(context, key);
	}

	public static String getUserValue(Context context, String key) {
		return getStoredValue(context, key);
	}

	public static String getUserString(Context context, String key) {
		return getStoredValue(context, key);
	}

	public static String getUserField(Context context, String key) {
		return getStoredValue(context, key);
	}

	public static String getStringValue(Context context, String key) {
		return getStoredValue(context, key);
	}

	public static String getPrefString(Context context, String key) {
		return getStoredValue(context, key);
	}

	public static String getUserPhone(Context context) {
		return getStoredValue(context, "login_name");
	}

	public static String getLocationId(Context context) {
		return getStoredValue(context, "location_id");
	}

	/**
	 * The stored "user_type" as a number, 0 when unset.
	 */
	public static int getUserType(Context context) {
		try {
			// getStoredValue gives "" when the value is unset, which parseInt rejects; nothing is
			// trimmed, so " 2" also gives 0 while "2" gives 2.
			return Integer.parseInt(getStoredValue(context, "user_type"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String getUmengToken(Context context) {
		return getDeviceToken(context);
	}

	public static void saveUserValue(Context context, String key, String value) {
		saveValue(context, key, value);
	}

	public static void saveUserParam(Context context, String key, String value) {
		saveValue(context, key, value);
	}

	public static void saveUserInfo(Context context, String key, String value) {
		saveValue(context, key, value);
	}

	/**
	 * A preference only (the splash stores its start page here before the agreement is accepted,
	 * when MMKV is not initialized yet).
	 */
	public static void savePreference(Context context, String key, String value) {
		getEditor(context).putString(key, value).commit();
	}

	public static void saveUserConfig(Context context, String config) {
		saveValue(context, "user_config", config);
	}

	public static void saveUserInfo(Context context, UserInfo userBean) {
		saveLoginUser(context, userBean);
	}

	public static void saveUserModel(Context context, UserInfo userBean) {
		saveLoginUser(context, userBean);
	}

	public static CustomerInfo getCustomerInfo(Context context) {
		return getUserProfile(context);
	}

	public static void saveCustomerInfo(Context context, CustomerInfo userBean) {
		saveUserProfile(context, userBean);
	}

	public static void saveBusinessId(Context context, String id) {
		setBusinessId(context, id);
	}

	public static void saveUserBalance(Context context, String balance) {
		setBalance(context, balance);
	}

	public static void setGuideShown(Context context) {
		markFirstOpenDone(context);
	}

	public static void clearLoginState(Context context) {
		clearUserInfo(context);
	}

	/**
	 * The password as it is sent: digested twice.
	 */
	public static String encode(String password) {
		// The second encode runs on the output of the first, so callers must pass the plain
		// password; an already encoded one would get a third round.
		return PasswordEncoder.encode(PasswordEncoder.encode(password));
	}

}

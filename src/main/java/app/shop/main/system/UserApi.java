/*
 * Wraps user, message and settings endpoints as static methods. Each method builds a HashMap of
 * form fields and returns the string from ApiClient. Calls are routed three ways: some go straight
 * to ApiClient.postToApi with a path such as "user/...", some go through postUserRequest, which
 * prefixes "app.user/", and some go through postSystemRequest or its multipart twin, which prefix
 * "app.system/". No method keeps state or reads the response.
 */
package app.shop.main.system;

import com.albetia.hhbaseutils.PasswordEncoder;
import com.zenvirix.customview.imagepicker.model.FeedbackImage;
import com.zenvirix.jiaotadian.api.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApi {

    /** 用户发的意见和建议 */
    public static String submitFeedback(String content, String tel, String type,
                                        String userId, List<FeedbackImage> itemList) {
        // Feedback is posted as multipart. Each image path becomes a file part keyed by its list
        // index, so two images give keys "0" and "1". A null or empty list sends an empty file
        // map.
        String url = "addfeedbackinfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("feed_back_content", content);
        params.put("tel_phone", tel);
        params.put("feed_back_type", type);
        params.put("user_id", userId);
        Map<String, String> files = new HashMap<>();
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                files.put(i + "", itemList.get(i).getPath());
            }
        }
        return postSystemRequestWithFiles(url, params, files);
    }

    /** 获取验证码 */
    public static String getVerifyCode(String userTel, String operType) {
        // Goes through postUserRequest, so the final path is "app.user/getverifycodebyusertel".
        String url = "getverifycodebyusertel";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_tel", userTel);
        params.put("oper_type", operType);
        return postUserRequest(url, params);
    }


    /** 推动设备状态 */
    public static String updateDeviceState(String userId, String deviceToken) {
        String url = "updatedevicestate";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("device_token", deviceToken);
        // device_type is always sent as "1"; callers cannot change it.
        params.put("device_type", "1");
        return postSystemRequest(url, params);
    }

    /** 消息已读 */
    public static String updateSystemState(String userId,  String infoId) {
        // This method and getUserShare put their own section in the path and skip the prefix
        // helpers.
        String url = "system/updatesystemstate";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", infoId);
        return ApiClient.postToApi(url, params);
    }

    /** 全局配置 */
    public static String getExplainSettingUrl(String explainId) {
        String url = "explainsettingurl";
        Map<String, String> params = new HashMap<>();
        params.put("explain_id", explainId);
        return postSystemRequest(url, params);
    }

    /** 分享信息 */
    public static String getUserShare(String userId) {
        String url = "user/usersharesoft";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        return ApiClient.postToApi(url, params);
    }

    /** 用用户接口 */
    private static String postUserRequest(String method, Map<String, String> params) {
        // editPayPassword and getVerifyCode use this helper.
        return ApiClient.postToApi("app.user/" + method, params);
    }

    /** 设置登录密码 */
    public static String editPassword(String userId, String oldPwd, String loginPassword) {
        String url = "user/usereditpassword";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // Each password is encoded twice with PasswordEncoder.encode before it goes into the map,
        // so the plain values are never put in the request.
        params.put("old_password", PasswordEncoder.encode(PasswordEncoder.encode(oldPwd)));
        params.put("login_pwd", PasswordEncoder.encode(PasswordEncoder.encode(loginPassword)));
        return ApiClient.postToApi(url, params);
    }

    /** 设置支付密码 */
    public static String editPayPassword(String userId, String verifyCode, String pwd, String confirmPwd) {
        String url = "edituserpaypwd";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("verify_code", verifyCode);
        // pay_pwd and login_pwd get the same double encoding; confirmPwd is sent under the
        // login_pwd key, and the call goes to "app.user/edituserpaypwd".
        params.put("pay_pwd", PasswordEncoder.encode(PasswordEncoder.encode(pwd)));
        params.put("login_pwd", PasswordEncoder.encode(PasswordEncoder.encode(confirmPwd)));
        return postUserRequest(url, params);
    }


    /** 清空所有消息 */
    public static String emptySystemMessages(String userId) {
        String url = "emptysystemusermsg";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        return postSystemRequest(url, params);
    }

    /** 删除单个消息 */
    public static String deleteSystemMessage(String infoId, String userId) {
        String url = "delsinglesystemusermsg";
        Map<String, String> params = new HashMap<>();
        params.put("info_id", infoId);
        params.put("user_id", userId);
        return postSystemRequest(url, params);
    }

    /** 系统用户消息列表 */
    public static String getSystemList(String userId, int page) {
        String url = "system/systemlist";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // page is sent as decimal text, and the page size is fixed at 30 items per request.
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.postToApi(url, params);
    }


    /**
     * 请求系统服务对应的接口(json)
     * @param method
     *            调用的方法名
     * @param params
     *            参数
     */
    private static String postSystemRequest(String method, Map<String, String> params) {
        // updateDeviceState, getExplainSettingUrl, emptySystemMessages and deleteSystemMessage use
        // this helper.
        return ApiClient.postToApi("app.system/" + method, params);
    }


    /**
     * Multipart form of postSystemRequest: params go as text fields, and files maps part names to
     * the paths collected in submitFeedback, sent through ApiClient.postWithPartsToApi.
     */
    private static String postSystemRequestWithFiles(String method, Map<String, String> params, Map<String, String> files) {
        return ApiClient.postWithPartsToApi("app.system/" + method, params, files);
    }
}

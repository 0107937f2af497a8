/*
 * Builds the request that sends a phone verification code, posted to the API base URL through
 * ApiClient.
 */
package com.zenvirix.jiaotadian.api;

import java.util.HashMap;
import java.util.Map;

public class SmsApi {
    // 发送验证码
    public static String sendVerifyCode(String smsRecipientsTel, String smsType, String isVoice) {
        Map<String, String> params = new HashMap<>();
        // The phone goes as user_tel, and the type as oper_type.
        params.put("user_tel", smsRecipientsTel);
        params.put("oper_type", smsType);
        params.put("is_voice", isVoice);
        return ApiClient.postToApi("user/SendVerifyCodeByMobilePhone", params);
    }
}

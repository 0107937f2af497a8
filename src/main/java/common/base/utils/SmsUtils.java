/*
 * Hands the phone, operation, code button and token straight to VerifyCodeSender.startVerifyCode,
 * with no checks of its own.
 */
package common.base.utils;

import android.content.Context;
import android.widget.TextView;

import app.common.VerifyCodeSender;

/**
 * 获取短信验证码（user/SendVerifyCodeByMobilePhone），按钮上显示倒计时
 */
public class SmsUtils {

    public static void getVerifyCode(Context context, String phone, String oper, TextView codeView, String token) {
        VerifyCodeSender.startVerifyCode(context, phone, oper, codeView, token);
    }
}

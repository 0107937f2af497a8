/*
 * Starts sending an SMS code by handing every argument unchanged to VerifyCodeSender, which also
 * runs the countdown on codeView.
 */
package lib.common.utils;

import android.content.Context;
import android.widget.TextView;

import app.common.VerifyCodeSender;

/**
 * 发送短信验证码（user/SendVerifyCodeByMobilePhone），按钮上显示倒计时
 */
public class VerifyCodeUtils {

    public static void sendVerifyCode(Context context, String phone, String oper, TextView codeView, String token) {
        VerifyCodeSender.startVerifyCode(context, phone, oper, codeView, token);
    }
}

/*
 * Entry point for requesting an SMS verify code. It checks the phone number, shows a wait dialog
 * and starts VerifyCodeThread, whose result arrives at resultHandler. The target TextView and
 * Context sit in static fields so that ResultHandler can reach them later, and each new call
 * replaces them.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;

public class VerifyCodeSender {

    @SuppressLint("HandlerLeak")
    static Handler resultHandler = new ResultHandler();

    @SuppressLint("StaticFieldLeak")
    static Context appContext;
    @SuppressLint("StaticFieldLeak")
    static TextView verifyView;

    private static void sendVerifyCode(Context context, String phone,
                                       String code, String token) {
        if (TextUtils.isEmpty(phone)) {
            DialogManager.getInstance().showToast(context,
                    R.string.input_phone_number);
            return;
        }
        // Only the length is checked. Fewer than 11 characters is rejected, while longer input or
        // input with non-digit characters goes through.
        if (phone.length() < 11) {
            DialogManager.getInstance().showToast(context,
                    R.string.input_right_phone_number);
            return;
        }
        DialogManager.getInstance().showDialog(context,
                R.string.doing_please_wait, false);
        new VerifyCodeThread(phone, code, token).start();
    }

    public static void startVerifyCode(Context context, String phone,
                                       String code, TextView v, String token) {
        // Both fields are set before sending, so they are in place when the handler processes the
        // result.
        appContext = context;
        verifyView = v;
        sendVerifyCode(context, phone, code, token);
    }
}

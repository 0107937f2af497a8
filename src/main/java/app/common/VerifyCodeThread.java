/*
 * Makes the verify-code network call off the main thread and turns the response into a Message for
 * VerifyCodeSender.resultHandler.
 */
package app.common;

import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.SmsApi;
import com.zenvirix.jiaotadian.model.user.SerializableBase;
import com.zenvirix.jiaotadian.util.ResponseHandler;

final class VerifyCodeThread extends Thread{

    final String phone;
    final String code;
    final String token;

    VerifyCodeThread(String phone, String code, String token) {
        this.phone = phone;
        this.code = code;
        this.token = token;
    }

    @Override
    public void run() {
        String result = SmsApi.sendVerifyCode(phone, code, token);
        int resultCode = JsonParser.getCode(result);
        String message = ResponseHandler.getMessageText(result);
        Message msg = new Message();
        // Result code 100 becomes what = 2, with arg1 = 60 as the countdown length and the message
        // text as obj. Any other code becomes what = 3, with the raw code in arg1 and the parsed
        // response object in obj; ResultHandler checks that code for 107.
        if (100 == resultCode) {
            msg.what = 2;
            msg.arg1 = 60;
            msg.obj = message;
        } else {
            SerializableBase serializableBase = new SerializableBase(result);
            msg.what = 3;
            msg.arg1 = resultCode;
            msg.obj = serializableBase;
        }
        VerifyCodeSender.resultHandler.sendMessage(msg);
    }
}

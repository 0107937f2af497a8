package com.zenvirix.jiaotadian.util;

import android.os.Handler;
import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;

public class ResponseHandler {

    /**
     * 获取message字段
     */
    public static String getMessageText(String json) {
        String message = JsonParser.optStringField(json, "msg");
        return message;
    }

    /**
     * 向Handler发送消息
     */
    public static void sendMessage(Handler handler, int waht, String obj) {
        // The what value is fixed at 100, and the caller's waht travels in arg1.
        sendMessageWithArgs(handler, 100, waht, obj);
    }

    /**
     * 向Handler发送消息，带两个int参数
     */
    public static void sendMessageWithArgs(Handler handler, int waht, int arg1, String obj) {
        Message msg = handler.obtainMessage();
        msg.what = waht;
        msg.arg1 = arg1;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}

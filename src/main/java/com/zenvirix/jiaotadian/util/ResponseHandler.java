/*
 * Reads the "msg" field from a JSON string through JsonParser and sends messages to a Handler.
 * Each send goes through sendMessageWithArgs. The three-argument senders all post what 100 with
 * the caller's code in arg1, while the four-argument ones use the given what. For example,
 * sendResult(h, 5, "x") arrives as what 100, arg1 5, but sendResult(h, 5, 0, "x") arrives as what
 * 5, arg1 0.
 */
package com.zenvirix.jiaotadian.util;

import android.os.Handler;
import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;

public class ResponseHandler {

    /**
     * 获取message字段
     */
    public static String getMessageText(String json) {
        return JsonParser.optStringField(json, "msg");
    }

    /**
     * 向Handler发送消息
     */
    public static void sendMessage(Handler handler, int what, String obj) {
        // The what value is fixed at 100, and the caller's what travels in arg1.
        sendMessageWithArgs(handler, 100, what, obj);
    }

    /**
     * 向Handler发送消息，带两个int参数
     */
    public static void sendMessageWithArgs(Handler handler, int what, int arg1, String obj) {
        // The message comes from the handler's pool with the handler as target; handler must be
        // non-null.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        // This queues the message; the handler receives it later on its own thread, not during
        // this call.
        handler.sendMessage(msg);
    }

    // Other names callers use for the same jobs.

    public static String getMessage(String json) {
        return getMessageText(json);
    }

    public static String getMsg(String json) {
        return getMessageText(json);
    }

    public static String getHint(String json) {
        return getMessageText(json);
    }

    public static String getHintMsg(String json) {
        return getMessageText(json);
    }

    public static String getResponseMessage(String json) {
        return getMessageText(json);
    }

    public static String parseMessage(String json) {
        return getMessageText(json);
    }

    /**
     * An error goes out like sendMessage: what 100, the code in arg1.
     */
    public static void sendErrorMessage(Handler handler, int code, String msg) {
        sendMessage(handler, code, msg);
    }

    public static void sendErrorMsg(Handler handler, int code, String msg) {
        sendMessage(handler, code, msg);
    }

    public static void sendFailure(Handler handler, int code, String msg) {
        sendMessage(handler, code, msg);
    }

    /**
     * This overload keeps the given what, unlike the three-argument sendMessage above.
     */
    public static void sendMessage(Handler handler, int what, int arg1, String obj) {
        sendMessageWithArgs(handler, what, arg1, obj);
    }

    public static void sendResult(Handler handler, int code, String msg) {
        sendMessage(handler, code, msg);
    }

    public static void sendResult(Handler handler, int what, int arg1, String obj) {
        sendMessageWithArgs(handler, what, arg1, obj);
    }

    public static void sendHandlerMessage(Handler handler, int what, int arg1, String obj) {
        sendMessageWithArgs(handler, what, arg1, obj);
    }

    public static void sendHandlerMsg(Handler handler, int what, int arg1, String obj) {
        sendMessageWithArgs(handler, what, arg1, obj);
    }
}

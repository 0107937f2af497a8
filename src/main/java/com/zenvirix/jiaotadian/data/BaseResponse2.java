/*
 * Base for response types. The string constructor unpacks a JSON envelope into code, msg,
 * alert_msg and the raw result string, and subclasses then parse result further. A blank or
 * malformed envelope sets code to -1 and the strings to empty, so callers can check code instead
 * of catching exceptions.
 */
package com.zenvirix.jiaotadian.data;

import android.text.TextUtils;

import com.albetia.hhbaseutils.EncodeUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse2<T> implements Serializable {
    public int code;
    private String message;
    public String result;
    private String alertMessage;

    public BaseResponse2() {
    }

    public BaseResponse2(String x) {
        // parse is private, so this always runs the envelope parser below, never the parse(String)
        // methods that subclasses such as AppConfigResult and VinDetail declare.
        parse(x);
    }

    public String decode(String encoded) {
        return EncodeUtils.decode(encoded);
    }

    private void parse(String response) {
        if (TextUtils.isEmpty(response)) {
            code = -1;
            message = "";
            result = "";
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            code = object.optInt("code");
            message = object.optString("msg");
            alertMessage = object.optString("alert_msg", "");
            result = object.optString("result", "");
        } catch (JSONException e) {
            code = -1;
            message = "";
            result = "";
            alertMessage = "";
        }
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return message;
    }
}

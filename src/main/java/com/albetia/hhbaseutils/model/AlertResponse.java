/*
 * Parses a JSON response string into a numeric code, a message, a raw result string and an alert
 * message. Only the string constructor parses. The no-argument constructor leaves code at 0 and
 * the strings null.
 */
package com.albetia.hhbaseutils.model;

import android.text.TextUtils;

import com.albetia.hhbaseutils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AlertResponse<T> implements Serializable {

    private String msg;
    private String alertMsg;
    public String result;
    public int code;

    public AlertResponse() {
    }

    public String formatText(String input) {
        return StringUtils.format(input);
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null, empty or malformed input all give code -1 and empty strings, so callers can branch on
     * the code alone. A valid object without "code" gives 0.
     */
    private void parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            code = -1;
            msg = "";
            result = "";
            alertMsg = "";
        } else {
            try {
                JSONObject response = new JSONObject(json);
                code = response.optInt("code");
                msg = response.optString("msg");
                result = response.optString("result", "");
                alertMsg = response.optString("alert_msg", "");
            } catch (JSONException e) {
                code = -1;
                msg = "";
                result = "";
                alertMsg = "";
            }
        }
    }

    public AlertResponse(String json) {
        parseJson(json);
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public int getCode() {
        return code;
    }
}

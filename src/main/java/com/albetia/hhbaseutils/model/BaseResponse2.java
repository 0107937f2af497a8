/*
 * Parses a JSON response string into a numeric code, a message and a raw result string, which
 * subclasses such as CartImageList, ImageDetail and VinResponse parse further. Only the string
 * constructor parses. The no-argument one leaves code at 0 and the fields null.
 */
package com.albetia.hhbaseutils.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse2<T> implements Serializable {

    private String msg;
    public String result;
    public int code;

    public BaseResponse2() {
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null, empty or malformed input gives code -1 with empty strings. Valid JSON without "code"
     * gives 0.
     */
    private void parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            code = -1;
            msg = "";
            result = "";
        } else {
            try {
                JSONObject response = new JSONObject(json);
                code = response.optInt("code");
                msg = response.optString("msg");
                result = response.optString("result", "");
            } catch (JSONException e) {
                code = -1;
                msg = "";
                result = "";
            }
        }
    }

    public BaseResponse2(String json) {
        parseJson(json);
    }

    public int getCode() {
        return code;
    }
}

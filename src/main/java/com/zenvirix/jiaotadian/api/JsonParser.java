/*
 * Reads single fields from the raw JSON text the API classes return. It falls back to -1 for
 * integers and "" for strings when the text cannot be read, and the last three methods are
 * alternate names.
 */
package com.zenvirix.jiaotadian.api;

import android.text.TextUtils;

import com.albetia.hhbaseutils.DecodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    public static int getCode(String json) {
        return getInt(json, "code");
    }

    public static int getInt(String json, String name) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The value is parsed as text, so {"code":"0"} gives 0. Empty input, bad JSON or a
                // missing key return -1, while a non-numeric value throws NumberFormatException,
                // which is not caught here.
                return Integer.valueOf(jsonObject.getString(name));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static String getDecodedField(String json, String firstKey, String secondKey) {
        try {
            String jsonUtf8 = new JSONObject(json).getString(firstKey);
            // Without a second key, the first field's value is decoded directly. Otherwise that
            // value is parsed as JSON and its secondKey value is decoded. Any exception returns
            // "".
            if (TextUtils.isEmpty(secondKey)) {
                return DecodeUtils.decode(jsonUtf8);
            } else {
                return DecodeUtils.decode(new JSONObject(jsonUtf8).getString(secondKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String optStringField(String json, String firstKey) {
        String result = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                // optString gives "" for a missing key.
                String jsonUtf8 = new JSONObject(json).optString(firstKey);
                if (TextUtils.isEmpty(jsonUtf8)) {
                    return "";
                }
                result = jsonUtf8;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // The names callers use for the readers above.

    public static int getResponseCode(String json) {
        return getCode(json);
    }

    public static String getField(String json, String key) {
        return optStringField(json, key);
    }

    public static String getNestedField(String json, String firstKey, String secondKey) {
        return getDecodedField(json, firstKey, secondKey);
    }
}

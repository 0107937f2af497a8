/*
 * Holds a text chat message: its content, a message id and a numeric subtype kept apart from
 * getType, which always returns 11. parse reads these from raw JSON and toJson writes them back.
 * The subtype is stored in JSON as a string, and parseIntOrDefault turns it back into an int on
 * the way in.
 */
package com.veltabex.lib.imsmacklib.message.content;

import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.message.Message2;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessage extends Message2 {
    private String content = "";
    private String msgId = "";
    private int type;
    private String rawJson = "";

    public TextMessage() {
    }

    public TextMessage(String rawJson) {
        this.rawJson = rawJson;
    }

    public TextMessage(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public String getRawJson() {
        return rawJson;
    }

    /**
     * Success clears rawJson. On malformed JSON, type becomes 0 and both strings become "". A type
     * stored as the string "7" or the number 7 yields 7 either way, because optString returns its
     * text form.
     */
    @Override
    public void parse() {
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            type = parseIntOrDefault(jsonObject.optString("type"), 0);
            content = jsonObject.optString("content");
            msgId = jsonObject.optString("msg_id");

            rawJson = "";
        } catch (JSONException e) {
            e.printStackTrace();
            type = 0;
            content = "";
            msgId = "";
        }
    }

    @Override
    public String toFullJson() {
        return toJson();
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "" + type);
            jsonObject.put("msg_id", msgId);
            jsonObject.put("content", content);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getContent() {
        return content;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getTypeCode() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Null or empty input returns def, for example "" with def 0 gives 0. Text that
     * Integer.valueOf rejects, such as "abc" or "99999999999", returns -100 whatever def is.
     */
    public static int parseIntOrDefault(String value, int def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return -100;
        }
    }
}

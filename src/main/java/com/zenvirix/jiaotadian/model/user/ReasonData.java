/*
 * Parses the response once, in the constructor, and keeps result as raw text. getReasons parses
 * that text again on every call and builds fresh items with the package-private constructor, so
 * each list and its items are new and share no state with the response.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The give-up reasons response ({code, msg, result: [{abandon_id, abandon_cause}]}). Each reason
 * in getReasons is itself a ReasonData, so a picked reason gives its type (the code) and, for the
 * "other" reason (type "0"), the typed text. An "other" reason is added last.
 */
public class ReasonData extends GiveUpReason {
    private String message;
    private String result;

    ReasonData() {
    }

    /**
     * A JSONException or NullPointerException sets code to "-1" and message to "", so getReasons
     * then yields an empty list; result is left unset.
     */
    public ReasonData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            code = object.optString("code");
            message = object.optString("msg");
            result = object.optString("result");
        } catch (JSONException | NullPointerException e) {
            code = "-1";
            message = "";
        }
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return code;
    }

    public String getOtherText() {
        return reason;
    }

    /**
     * An empty list unless the response code is 100.
     */
    public List<GiveUpReason> getReasons() {
        List<GiveUpReason> reasons = new ArrayList<>();
        if (!"100".equals(code)) {
            return reasons;
        }
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                ReasonData item = new ReasonData();
                item.code = object.optString("abandon_id");
                item.reason = object.optString("abandon_cause");
                reasons.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The "other" entry is added even when result fails to parse, so a code of 100 always
        // gives at least one entry. For example, two parsed reasons give three entries, the last
        // with type "0".
        ReasonData other = new ReasonData();
        other.code = "0";
        other.reason = "其他";
        reasons.add(other);
        return reasons;
    }
}

/*
 * Holds one alert text and parses a JSON array of alerts from the result string. Each parsed item
 * is itself a VinDetail that carries only text. Only text is written to a Parcel; code, message
 * and result are not carried.
 */
package com.zenvirix.jiaotadian.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VinDetail extends BaseResponse2 implements Parcelable {

    private String text;

    public void parse(String alertText) {
        text = alertText;
    }

    public String getText() {
        return text;
    }

    public ArrayList<VinDetail> parseAlerts() {
        // This list is returned even on a JSON error, holding whatever was added before the error.
        ArrayList<VinDetail> results = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                String text = object.optString("alert_text");
                // Elements whose alert_text is missing or empty are skipped, e.g.
                // [{"alert_text":"a"},{}] yields one item.
                if (!TextUtils.isEmpty(text)) {
                    VinDetail alertResult = new VinDetail();
                    alertResult.parse(text);
                    results.add(alertResult);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace(); 
        }
        return results;
    }

    /**
     * Supplied by AlertResultCreator, which calls the protected Parcel constructor.
     */
    public static final Creator<VinDetail> CREATOR = new AlertResultCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }

    public VinDetail(){}

    protected VinDetail(Parcel in) {
        this.text = in.readString();
    }

    public VinDetail(String result) {
        super(result);
    }
}

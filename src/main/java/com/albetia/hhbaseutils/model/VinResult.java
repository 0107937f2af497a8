package com.albetia.hhbaseutils.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The VIN read from a photo (system/OcrVin): result {vin, success}.
 */
public class VinResult extends BaseResponse2 {
    private String vin;

    public VinResult(String json) {
        super(json);
    }

    public VinResult parseData() {
        if (code == 100) {
            try {
                vin = new JSONObject(result).optString("vin");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }
}

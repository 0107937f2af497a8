/*
 * Reads a VIN result from the result string of a BaseResponse2. Construct it with the JSON, then
 * call parseVin to fill vin, request id, prob and success.
 */
package com.albetia.hhbaseutils.model;

import org.json.JSONException;
import org.json.JSONObject;

public class VinResponse extends BaseResponse2 {

    private String vin;

    private String requestId;

    //置信度
    private String prob;

    private boolean success;

    public VinResponse(String result) {
        super(result);
    }

    public String getVin() {
        return vin;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Does not check the code first. If result is not a JSON object, the error is printed and the
     * fields keep null and false.
     */
    public VinResponse parseVin() {
        try {
            JSONObject json = new JSONObject(result);
            vin = json.optString("vin");
            requestId = json.optString("request_id");
            prob = json.optString("prob");
            success = json.optBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}

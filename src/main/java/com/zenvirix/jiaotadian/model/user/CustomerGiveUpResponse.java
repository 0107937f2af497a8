/*
 * Parses a response whose result is a JSON array of customer abandonment records. Each element
 * becomes one CustomerGiveUpResponse, built with the no-argument constructor and filled directly
 * from its object's keys. The instance that does the parsing gains no fields of its own; the
 * returned list carries the data.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CustomerGiveUpResponse extends BaseResponse2 {

    private String salesmanId, salesmanName, salesmanTel, userId, phone, nickName, abandonId, abandonCause, abandonRemark, updateTime;

    public CustomerGiveUpResponse() {

    }

    public CustomerGiveUpResponse(String result) {
        super(result);
    }

    public String getAbandonCause() {
        return abandonCause;
    }

    public String getAbandonId() {
        return abandonId;
    }

    public String getAbandonRemark() {
        return abandonRemark;
    }

    public List<CustomerGiveUpResponse> parseAbandonRecords() {
        // Returns an empty list when result is not a JSON array, since that exception happens
        // before any element is read.
        List<CustomerGiveUpResponse> responses = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                CustomerGiveUpResponse response = new CustomerGiveUpResponse();
                response.salesmanId = object.optString("salesmanId");
                response.salesmanTel = object.optString("salesmanTel");
                // salesmanName is read from the key salelsmanName exactly as spelled here; this
                // text must match the key in the response.
                response.salesmanName = object.optString("salelsmanName");
                response.userId = object.optString("userId");
                response.phone = object.optString("phone");
                response.nickName = object.optString("nickName");
                response.abandonId = object.optString("abandonId");
                response.abandonCause = object.optString("abandonCause");
                response.abandonRemark = object.optString("abandonRemark");
                // Every field is "" rather than null when its key is missing, because optString is
                // used throughout.
                response.updateTime = object.optString("updateTime");
                responses.add(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responses;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getSalesmanTel() {
        return salesmanTel;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}

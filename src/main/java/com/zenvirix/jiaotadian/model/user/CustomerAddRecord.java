/*
 * Parses a JSON array reply into records, each holding a customer mobile and an add time.
 * parseRecords reads the inherited result text only when getCode() returns 100. For each array
 * item it builds a fresh CustomerAddRecord with the no-arg constructor and fills its two fields.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CustomerAddRecord extends BaseResponse2 {
    private String customerMobile;
    private String addTime;

    public String getAddTime() {
        return addTime;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public List<CustomerAddRecord> parseRecords() {

        List<CustomerAddRecord> records = new ArrayList<>();
        // For any other code the result text is never parsed and the list comes back empty.
        if (getCode() == 100) {
            try {
                JSONArray dataListArray = new JSONArray(result);
                for (int i = 0; i < dataListArray.length(); i++) {
                    CustomerAddRecord order = new CustomerAddRecord();
                    JSONObject optJSONObject = dataListArray.optJSONObject(i);
                    order.customerMobile = optJSONObject.optString("customerMobile");
                    // optString yields an empty string, not null, when a key is absent.
                    order.addTime = optJSONObject.optString("addTime");

                    records.add(order);
                }
            } catch (JSONException e) {
                // Malformed JSON stops the loop, and any records added before the failure are
                // still returned.
                e.printStackTrace();
            }
        }
        return records;
    }


    public CustomerAddRecord(String result) {
        super(result);
    }
    public CustomerAddRecord() {
        super();
    }
}

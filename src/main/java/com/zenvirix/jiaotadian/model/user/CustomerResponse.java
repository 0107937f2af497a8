/*
 * One class serves as both the page response and each customer in it. The String constructor
 * parses data_list into CustomerResponse items made with the no-argument constructor, and those
 * items keep their own total and list null. Subclasses reach the parsed page through getList and
 * getTotal.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of the salesman's customers (data_count, data_list); each customer is one of these, with
 * its user id and phone.
 */
public class CustomerResponse extends BaseResponse2 {
    private String customerId;
    private String phone;
    private String regTime;
    private String remainDays;
    private String total;
    private List<CustomerResponse> list;

    public CustomerResponse() {
    }

    /**
     * Reads the page (data_count, data_list) from result when code is 100.
     */
    public CustomerResponse(String result) {
        super(result);
        // Any other code leaves total and list null, and getList callers see that null.
        if (code != 100) {
            return;
        }
        try {
            JSONObject object = new JSONObject(this.result);
            total = object.optString("data_count");
            // The list is created before the array is read, so a page without data_list still
            // gives an empty list.
            list = new ArrayList<>();
            JSONArray array = object.optJSONArray("data_list");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                CustomerResponse item = new CustomerResponse();
                // The item's fields are set directly because the class has no setters; missing
                // keys become empty strings.
                item.customerId = json.optString("user_id");
                item.phone = json.optString("phone");
                item.regTime = json.optString("reg_time");
                item.remainDays = json.optString("remain_days");
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only the JSONObject constructor can throw here, so total and list are both still
            // null. Setting code to -1 makes callers that check code treat the response as failed.
            code = -1;
        }
    }

    public List<CustomerResponse> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getRemainDays() {
        return remainDays;
    }
}

/*
 * Parses a paged customer pool reply: a JSON object with a "dataCount" and a "dataList" array.
 * parseRecords turns each list item into a CustomerPoolEntry. parseCustomers turns each item into
 * a CustomerContact holding only a name and a phone. Both read the inherited result text and, as a
 * side effect, store dataCount on the instance they run on. getDataCount therefore stays null
 * until one of them has run. Rows are built with the no-arg constructor and filled through
 * setters, and their own dataCount stays null.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.input.CustomerContact;

public class CustomerPoolEntry extends BaseResponse2 {
    public CustomerPoolEntry(String result) {
        super(result);
    }
    public CustomerPoolEntry() {
        super();
    }

    private String departmentName;
    private String salesmanName;
    private String nickName;
    private String phone;

    /**
     * remainDays and spaceDays are kept as the strings sent, with no numeric parsing.
     */
    private String userId;
    private String regTime;
    private String remainDays;
    private String spaceDays;
    private String dataCount;

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<CustomerPoolEntry> parseRecords() {
        List<CustomerPoolEntry> customerPoolEntries = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The count is stored on this object, not on the rows, and becomes "" when the key is
            // absent.
            dataCount = jsonObject.optString("dataCount");
            // A missing or non-array "dataList" gives null, which the loop
            // treats as an empty list of records.
            JSONArray dataList = jsonObject.optJSONArray("dataList");
            for (int i = 0; dataList != null && i < dataList.length(); i++) {
                CustomerPoolEntry customerPoolEntry = new CustomerPoolEntry();

                JSONObject optJSONObject = dataList.optJSONObject(i);
                // Each optString call gives "" for a missing key, so every row field is non-null.
                String regTime = optJSONObject.optString("reg_time");
                String spaceDays = optJSONObject.optString("space_days");
                String userId = optJSONObject.optString("user_id");
                String phone = optJSONObject.optString("phone");
                String nickName = optJSONObject.optString("nick_name");
                String remainDays = optJSONObject.optString("remain_days");
                String departmentName = optJSONObject.optString("department_name");
                String salesmanName = optJSONObject.optString("salesman_name");

                customerPoolEntry.setRegTime(regTime);
                customerPoolEntry.setSpaceDays(spaceDays);
                customerPoolEntry.setRemainDays(remainDays);
                customerPoolEntry.setUserId(userId);
                customerPoolEntry.setPhone(phone);
                customerPoolEntry.setNickName(nickName);
                customerPoolEntry.setDepartmentName(departmentName);
                customerPoolEntry.setSalesmanName(salesmanName);

                customerPoolEntries.add(customerPoolEntry);
            }
        } catch (JSONException e) {
            // On malformed JSON the entries built before the failure are returned, and dataCount
            // keeps whatever was read.
            e.printStackTrace();
        }
        return customerPoolEntries;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setSpaceDays(String spaceDays) {
        this.spaceDays = spaceDays;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Reads the same "dataList" as parseRecords but keeps only "nick_name", as the contact name,
     * and "phone".
     */
    public List<CustomerContact> parseCustomers() {
        List<CustomerContact> customerPoolEntries = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // This also updates dataCount on this object, just as parseRecords does.
            dataCount = jsonObject.optString("dataCount");
            JSONArray dataList = jsonObject.optJSONArray("dataList");
            for (int i = 0; i < dataList.length(); i++) {
                JSONObject optJSONObject = dataList.optJSONObject(i);
                CustomerContact customerPoolEntry = new CustomerContact();
                String name = optJSONObject.optString("nick_name");
                String phone = optJSONObject.optString("phone");
                customerPoolEntry.setName(name);
                customerPoolEntry.setPhone(phone);
                customerPoolEntries.add(customerPoolEntry);
            }
        } catch (JSONException e) {
            // A parse failure returns the contacts collected so far.
            e.printStackTrace();
        }
        return customerPoolEntries;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getRemainDays() {
        return remainDays;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Null until parseRecords or parseCustomers has run on this object.
     */
    public String getDataCount() {
        return dataCount;
    }

    public void setRemainDays(String remainDays) {
        this.remainDays = remainDays;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }
}

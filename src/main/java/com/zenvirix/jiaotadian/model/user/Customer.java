/*
 * Parses customer-related responses held in the inherited result. parseCustomers turns a paged
 * dataList into new Customer rows and records the total dataCount on this instance. parseContacts
 * reads header text fields onto this instance and returns the dataList rows as CustomerContact
 * objects. Both parsers write dataCount, so its value reflects whichever one ran last. Row objects
 * come from the no-argument constructor and carry only their own row's fields.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.input.CustomerContact;
import com.zenvirix.jiaotadian.data.BaseResponse2;

public class Customer extends BaseResponse2 {
    private String content;
    private String name;
    private String searchKey;
    private String title;

    private String userId;
    private String nickName;
    private String mobilePhone;
    private String totalOrderCount;
    private String totalPayMoney;
    private String regTime;
    private String lastBuyTime;
    private String balance;
    private String dataCount;

    /**
     * Holds the list from the last parseCustomers call made with code 100; each such call replaces
     * it rather than appending to it.
     */
    private List<Customer> customers;

    public Customer() {

    }

    public Customer(String result) {
        super(result);
    }

    public String getBalance() {
        return balance;
    }

    public List<Customer> parseCustomers() {
        // code is the inherited response code. Any value other than 100 returns a new empty list
        // and leaves customers and dataCount as they were.
        if (100 == code) {
            customers = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(result);
                this.dataCount = jsonObject.optString("dataCount");
                JSONArray dataList = jsonObject.optJSONArray("dataList");
                // The null check in the loop condition makes a missing or non-array dataList
                // produce an empty list.
                for (int i = 0; dataList != null && i < dataList.length(); i++) {
                    JSONObject customerObject = dataList.optJSONObject(i);
                    Customer customer = new Customer();
                    // Row fields are assigned directly because Customer has no setters; each is ""
                    // when its key is absent.
                    customer.userId = (customerObject.optString("userId"));
                    customer.nickName = (customerObject.optString("nickName"));
                    customer.mobilePhone = (customerObject.optString("mobilePhone"));
                    customer.totalOrderCount = (customerObject.optString("totalOrderCount"));
                    customer.totalPayMoney = (customerObject.optString("totalPayMoney"));
                    customer.regTime = (customerObject.optString("regTime"));
                    customer.lastBuyTime = (customerObject.optString("lastBuyTime"));
                    customer.balance = (customerObject.optString("balance"));
                    customers.add(customer);
                }
            } catch (JSONException e) {
            }
        } else {
            return new ArrayList<>();
        }
        // A JSON failure is dropped without logging, and the list is still returned, possibly
        // empty.
        return customers;
    }

    public String getDataCount() {
        return dataCount;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public List<CustomerContact> parseContacts() {
        // Unlike parseCustomers, this does not check the response code; a result that is not a
        // JSON object gives an empty list.
        List<CustomerContact> contacts = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            this.dataCount = jsonObject.optString("dataCount");
            // These header fields land on this instance, not on the returned contacts.
            content = jsonObject.optString("content");
            name = jsonObject.optString("name");
            searchKey = jsonObject.optString("search_key");
            title = jsonObject.optString("title");
            JSONArray dataList = jsonObject.optJSONArray("dataList");
            for (int i = 0; dataList != null && i < dataList.length(); i++) {
                JSONObject contactJson = dataList.optJSONObject(i);
                CustomerContact contact = new CustomerContact();
                contact.setNickName(contactJson.optString("nickName"));
                contact.setMobilePhone(contactJson.optString("mobilePhone"));
                contacts.add(contact);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contacts;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getTotalOrderCount() {
        return totalOrderCount;
    }

    public String getTotalPayMoney() {
        return totalPayMoney;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getTitle() {
        return title;
    }
}

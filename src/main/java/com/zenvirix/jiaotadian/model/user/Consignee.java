/*
 * Holds a consignee's name, phone and address, read from the JSON object text passed to the
 * constructor. The getters return null until parseFrom has run.
 */
package com.zenvirix.jiaotadian.model.user;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * <p>
 * 类描述：收货人实体类
 * </p>
 */
public class Consignee extends BaseResponse2 {

    private String consigneeName;
    private String phone;
    private String address;

    public Consignee(String result) {
        super(result);
    }

    public String getAddress() {
        return address;
    }


    public String getConsigneeName() {
        return consigneeName;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The name is read from the key "consignee". Absent keys become empty strings. A parse error
     * is printed and leaves the fields as they were.
     */
    public Consignee parseFrom() {
        try {
            JSONObject object = new JSONObject(result);
            this.consigneeName = object.optString("consignee");
            this.phone = object.optString("phone");
            this.address = object.optString("address");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}

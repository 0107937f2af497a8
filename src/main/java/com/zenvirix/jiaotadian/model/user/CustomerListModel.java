package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.bean.CustomerBean;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of the salesman's customers (data_count, data_list), as CustomerBean entries.
 */
public class CustomerListModel extends BaseResponse2 {
    private String total;
    private List<CustomerBean> list;

    public CustomerListModel() {
    }

    /**
     * Reads the page (data_count, data_list) from result when code is 100.
     */
    public CustomerListModel(String result) {
        super(result);
        if (code != 100) {
            return;
        }
        try {
            JSONObject object = new JSONObject(this.result);
            total = object.optString("data_count");
            list = new ArrayList<>();
            JSONArray array = object.optJSONArray("data_list");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                CustomerBean item = new CustomerBean();
                item.setPhone(json.optString("phone"));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            code = -1;
        }
    }

    public List<CustomerBean> getCustomerList() {
        return list;
    }

    public String getTotalCount() {
        return total;
    }
}

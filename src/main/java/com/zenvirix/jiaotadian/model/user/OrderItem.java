package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pattern-board order, and, after parseData, a page of them ({data_count, data_list}). The
 * order id doubles as its order number.
 */
public class OrderItem extends BaseResponse2 {
    private String orderSn;
    private String orderState;
    private String statusText;
    private String title;
    private String count;
    private String amount;
    private String imageUrl;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String addressDetail;
    private String cancelReason;
    private int total;
    private List<OrderItem> items;

    public OrderItem() {
    }

    public OrderItem(String result) {
        super(result);
    }

    /**
     * Fills items and total from result when code is 100; on other codes items stays null.
     */
    public OrderItem parseData() {
        if (code != 100) {
            return this;
        }
        try {
            JSONObject object = new JSONObject(result);
            total = object.optInt("data_count");
            items = new ArrayList<>();
            JSONArray array = object.optJSONArray("data_list");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                OrderItem item = new OrderItem();
                item.orderSn = json.optString("order_id");
                item.orderState = json.optString("order_state");
                item.statusText = json.optString("order_state_name");
                item.title = json.optString("order_detail");
                item.count = json.optString("goods_num");
                item.amount = json.optString("order_amount");
                item.imageUrl = json.optString("image_url");
                item.provinceName = json.optString("province_name");
                item.cityName = json.optString("city_name");
                item.districtName = json.optString("district_name");
                item.addressDetail = json.optString("address_detail");
                item.cancelReason = json.optString("cancel_remark");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            code = -1;
        }
        return this;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public String getAmount() {
        return amount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setStatus(int status) {
        this.orderState = String.valueOf(status);
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}

/*
 * Parses a paged order-detail response. parseFrom reads data_count and passes the data_list array
 * text to parse, which builds one OrderDetailList per element into list. The class serves both as
 * the page wrapper and as the row type. Rows come from the private no-arg constructor, so only the
 * wrapper holds result text, and the wrapper's own row fields stay unset.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * <p>
 * 类描述：订单清单数据实体类
 * </p>
 */
public class OrderDetailList extends BaseResponse2 {
    private int dataCount;
    private List<OrderDetailList> list;

    private String boardModelOrderId;
    private String orderDetail;
    private int orderState;
    private String orderStateView;
    private int freeCount;
    private String addTime;
    private String changeRemark;

    /**
     * Private, so rows are created only by parse, never from outside.
     */
    private OrderDetailList() {
        super();
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    /**
     * Each call replaces list with a new one, so rows from an earlier call are dropped. If an
     * element is not an object, getJSONObject throws and list keeps the rows added before it. If
     * the text is not an array, list is not reset at all. Keys that are present but absent on a
     * row default to "" or 0.
     */
    public void parse(String result) {
        try {
            JSONArray array = new JSONArray(result);
            list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                OrderDetailList orderDetailList = new OrderDetailList();
                orderDetailList.setBoardModelOrderId(object.optString("board_model_order_id", ""));
                orderDetailList.setOrderDetail(object.optString("order_detail", ""));
                orderDetailList.setOrderState(object.optInt("order_state", 0));
                orderDetailList.setOrderStateView(object.optString("order_state_view", ""));
                orderDetailList.setFreeCount(object.optInt("free_count", 0));
                // The display key add_time_view is what ends up in addTime.
                orderDetailList.setAddTime(object.optString("add_time_view", ""));
                orderDetailList.setChangeRemark(object.optString("change_remark", ""));
                list.add(orderDetailList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBoardModelOrderId(String orderNumber) {
        this.boardModelOrderId = orderNumber;
    }

    public String getBoardModelOrderId() {
        return boardModelOrderId;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setOrderStateView(String orderStateView) {
        this.orderStateView = orderStateView;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public List<OrderDetailList> getList() {
        return list;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderStateView() {
        return orderStateView;
    }

    public OrderDetailList parseFrom() {
        try {
            JSONObject object = new JSONObject(result);
            this.dataCount = object.optInt("data_count", 0);
            // dataCount is set first; if data_list is missing, getString throws, so list stays
            // null even though dataCount may be non-zero. When data_list is an array, getString
            // returns that array as JSON text, which is the form parse expects.
            parse(object.getString("data_list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public OrderDetailList(String result) {
        super(result);
    }

    public String getAddTime() {
        return addTime;
    }

    public void setChangeRemark(String changeRemark) {
        this.changeRemark = changeRemark;
    }

    public String getChangeRemark() {
        return changeRemark;
    }
}

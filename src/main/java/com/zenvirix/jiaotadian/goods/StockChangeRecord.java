/*
 * Parses a response whose text is a JSON array into a list of stock-change records, one per
 * element. parseList() reads the inherited result and builds each record with the private no-arg
 * constructor, filling it through setters. The calling instance only carries the text and is not
 * itself filled. Getters expose some of the parsed fields.
 */
package com.zenvirix.jiaotadian.goods;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockChangeRecord extends BaseResponse2 {

    private String addTime;
    private String goodsName;
    private String optionName;
    private String changeNum;
    private String optionUser;
    private String remark;

    private String skuName;
    private String skuId;
    private String orderSn;
    private String year;
    private String month;

    public StockChangeRecord(String result) {
        super(result);
    }

    public void parse(String addTime) {
        this.addTime = addTime;
    }

    public void setChangeNum(String changeNum) {
        this.changeNum = changeNum;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionUser(String optionUser) {
        this.optionUser = optionUser;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSkuName() {
        return skuName;
    }

    /**
     * Missing keys become empty strings. If result is not an array, or an element is not an
     * object, the JSONException is printed and the list holds the records built before it. For
     * example, a bad third element leaves two records, and a text that is not an array gives an
     * empty list. Each call returns a new list.
     */
    public List<StockChangeRecord> parseList() {
        List<StockChangeRecord> list = new ArrayList<StockChangeRecord>();
        try {
            JSONArray array = new JSONArray(super.result);
            StockChangeRecord item;
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                item = new StockChangeRecord();
                item.setOptionName(object.optString("option_name"));
                item.setGoodsName(object.optString("goods_name"));
                item.setSkuName(object.optString("sku_name"));
                item.setSkuId(object.optString("sku_id"));
                item.setOrderSn(object.optString("order_sn"));
                item.setChangeNum(object.optString("change_num"));
                item.setYear(object.optString("year"));
                item.setMonth(object.optString("month"));
                // parse(String) here only stores the add_time value.
                item.parse(object.optString("add_time"));
                item.setOptionUser(object.optString("option_user"));
                item.setRemark(object.optString("remark"));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Private, so records without response text can be created only inside this class, as
     * parseList() does.
     */
    private StockChangeRecord() {

    }

    public String getAddTime() {
        return addTime;
    }

    public String getChangeNum() {
        return changeNum;
    }

    public String getOptionUser() {
        return optionUser;
    }

    public String getRemark() {
        return remark;

    }
}

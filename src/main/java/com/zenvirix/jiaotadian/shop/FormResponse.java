/*
 * Parses a SKU list from a response object into FormResponse entries, each holding a SKU id, an
 * integer weight and a unit price. parseList reads the inherited result text and returns a new
 * local list. It does not fill the list field that getList returns.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormResponse extends BaseResponse2 {
    private List<FormResponse> list = new ArrayList<>();
    private List<FormResponse> optionList = new ArrayList<>();
    private String stock;
    private String stockNum;

    private String skuId;
    private String unitPrice;
    private int weight;

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public FormResponse() {

    }

    public FormResponse(String result) {
        super(result);
    }

    /**
     * Only stores the SKU id; nothing is parsed here.
     */
    public void parse(String skuId) {
        this.skuId = skuId;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * Catches every Exception, so a missing "sku_list" or malformed text ends with the entries
     * built so far, usually none, instead of a crash. A missing weight becomes 0 and a missing
     * string field becomes "".
     */
    public List<FormResponse> parseList() {
        List<FormResponse> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            JSONArray array = json.optJSONArray("sku_list");
            for(int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                FormResponse item = new FormResponse();
                item.parse(object.optString("sku_id"));
                item.setWeight(object.optInt("weight"));
                item.setUnitPrice(object.optString("unit_price"));
                list.add(item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public List<FormResponse> getList() {
        return list;
    }

    public List<FormResponse> getOptionList() {
        return optionList;
    }

    public String getStock() {
        return stock;
    }

    public String getStockNum() {
        return stockNum;
    }
}

package com.zenvirix.jiaotadian.data.market;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home page's supply and demand banners: result {supply_list, demand_list}; each entry is
 * itself a SellingItem.
 */
public class SellingItem extends BaseResponse2 {
    private List<SellingItem> supplyList;
    private List<SellingItem> demandList;

    SellingItem() {
    }

    public SellingItem(String result) {
        super(result);
    }

    public SellingItem parse() {
        supplyList = new ArrayList<>();
        demandList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            readList(object.optJSONArray("supply_list"), supplyList);
            readList(object.optJSONArray("demand_list"), demandList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    private void readList(JSONArray array, List<SellingItem> list) {
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new SellingItem());
        }
    }

    public List<SellingItem> getSupplyList() {
        return supplyList;
    }

    public List<SellingItem> getDemandList() {
        return demandList;
    }
}

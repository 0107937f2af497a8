package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The welfare centre (welfare/GetWelfareCenterData): result {welfare_list: [{welfare_id,
 * coupon_name, coupon_amount, expire_time, is_get}]}, shown as one tab.
 */
public class WelfareResult extends BaseResponse2 {

    public WelfareResult(String result) {
        super(result);
    }

    /**
     * An empty list unless code is 100.
     */
    public List<WealthItem> getData() {
        List<WealthItem> tabs = new ArrayList<>();
        if (code != 100) {
            return tabs;
        }
        try {
            JSONArray array = new JSONObject(result).optJSONArray("welfare_list");
            ArrayList<Welfare> welfares = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                Welfare welfare = new Welfare();
                welfare.setWelfareId(object.optString("welfare_id"));
                welfare.setWelfareName(object.optString("coupon_name"));
                welfare.setWelfareFaceMoney(object.optString("coupon_amount"));
                welfare.setWelfareExpireText(object.optString("expire_time"));
                welfare.setGetStatus(object.optString("is_get"));
                welfares.add(welfare);
            }
            WealthItem tab = new WealthItem();
            tab.setTitle("福利");
            tab.setItems(welfares);
            tabs.add(tab);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tabs;
    }
}

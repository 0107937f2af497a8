/*
 * Holds one name/value attribute row (data_id, attr_name, attr_value_name). GoodsDetail calls
 * parseList on a throwaway instance for both its attribute list and its promotion list.
 */
package com.zenvirix.jiaotadian.data.product;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsAttribute extends AlertResponse implements Serializable {
    private String dataId;
    private String attrName;
    private String attrValueName;

    /**
     * Builds one item per array element, in order. A null array or a non-object element throws
     * inside the loop; the exception is caught and the items built so far are returned, so the
     * result is never null.
     */
    public ArrayList<GoodsAttribute> parseList(JSONArray array) {
        ArrayList<GoodsAttribute> attributies = new ArrayList<GoodsAttribute>();
        try {
            for (int j = 0; j < array.length(); j++) {
                JSONObject jsonObject = array.optJSONObject(j);

                GoodsAttribute model = new GoodsAttribute();
                model.dataId = jsonObject.optString("data_id");
                model.attrName = jsonObject.optString("attr_name");
                model.attrValueName = jsonObject.optString("attr_value_name");
                attributies.add(j, model);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return attributies;
    }


    public String getAttrName() {
        return attrName;
    }

    public String getAttrValueName() {
        return attrValueName;
    }
}

/*
 * Models one specification value tab of a product; GoodsDetail fills its list with parseList
 * called on a throwaway instance.
 */
package com.zenvirix.jiaotadian.data.product;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecGroup implements Serializable {
    private String discountFlag;
    private String groupId;
    private String groupName;
    private String showTip;
    private String specId;
    private String specName;

    private String specValueId;
    private String specValueName;
    private int newFlag;

    /**
     * Reads only specValueId, specValueName and newFlag from each element; the group and spec
     * getters return fields this method leaves null. A null array or a non-object element is
     * caught, and the tabs built so far are returned.
     */
    public ArrayList<SpecGroup> parseList(JSONArray array) {
        ArrayList<SpecGroup> specificationTabs = new ArrayList<>();
        try {
            for (int j = 0; j < array.length(); j++) {
                JSONObject jsonObject = array.optJSONObject(j);
                SpecGroup model = new SpecGroup();
                model.specValueId = jsonObject.optString("specification_value_id");
                model.specValueName = jsonObject.optString("specification_value_name");
                // A missing is_new counts as 0.
                model.newFlag = jsonObject.optInt("is_new", 0);
                specificationTabs.add(j, model);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return specificationTabs;
    }

    public String getSpecValueId() {
        return specValueId;
    }

    public String getSpecValueName() {
        return specValueName;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public String getDiscountFlag() {
        return discountFlag;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getShowTip() {
        return showTip;
    }

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }
}

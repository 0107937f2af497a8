/*
 * Parses a JSON array of plants into PlantInfo objects with id, name, type, address and remark.
 * Each object starts unchecked so a list can toggle its selection. A separate list of
 * PlantUserInfo stock entries can be attached through setStocks; parseList never fills it.
 */
package com.zenvirix.jiaotadian.goods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class PlantInfo extends BaseResponse2 {
    private String plantId;
    private String plantName;
    private String plantType;
    private String address;
    private String remark;
    private List<PlantUserInfo> stocks;

    private boolean checked = false;

    public PlantInfo() {
    }

    public void setStocks(List<PlantUserInfo> stocks) {
        this.stocks = stocks;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Stores the given value as the address; parseList passes it the address key.
     */
    public void parse(String address) {
        this.address = address;
    }

    /**
     * Never returns null. When no stocks were set, it returns a new empty list on each call, so
     * adding to that list attaches nothing to this plant.
     */
    public List<PlantUserInfo> getStocks() {
        return stocks == null ? new ArrayList<>() : stocks;
    }

    public String getPlantId() {
        return plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public String getPlantType() {
        return plantType;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public void setPlantType(String plantType) {
        this.plantType = plantType;
    }

    /**
     * Missing keys become "" through optString defaults. A JSONException prints its trace and
     * returns the plants parsed so far; this instance's own fields are left untouched.
     */
    public List<PlantInfo> parseList() {
        List<PlantInfo> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                PlantInfo item = new PlantInfo();
                item.setPlantId(object.optString("plant_id", ""));
                item.setPlantName(object.optString("plant_name", ""));
                item.setPlantType(object.optString("plant_type", ""));
                item.parse(object.optString("address", ""));
                item.setRemark(object.optString("remark", ""));
                item.setChecked(false);
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public PlantInfo(String result) {
        super(result);
    }
}

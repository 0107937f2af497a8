/*
 * Parses a region tree into two levels of LocationListResult. parseRegions reads an array of
 * top-level regions, each with a childs array, and returns new models. It puts a synthetic
 * nationwide entry with one no-limit child at the front. Each model's selected flag starts false
 * for picker screens to toggle. getProvinceList and getRegionList run the parse again on every
 * call, so each call returns fresh objects with selection cleared.
 */
package com.zenvirix.jiaotadian.model.catalog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class LocationListResult extends BaseResponse2 {
    private String id;

    private String code; // 地区代码(全国为空)
    private String name; // 名称
    private String parentCode; // 父级代码
    private List<LocationListResult> children; // 下级地区数组 参数同父类

    private boolean selected = false; // 是否被选中

    /**
     * Private so that only parseRegions builds entries without response text.
     */
    private LocationListResult() {
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public LocationListResult(String result) {
        super(result);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegionCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChildren(List<LocationListResult> children) {
        this.children = children;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public List<LocationListResult> getChildren() {
        return children;
    }

    /**
     * For two regions in the input, it returns three entries: the nationwide one at index 0, then
     * the two parsed regions in order.
     */
    public List<LocationListResult> parseRegions() {
        List<LocationListResult> models = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            // 解析地区
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                LocationListResult model = new LocationListResult();
                model.setCode(jsonObject.optString("code", ""));
                model.setName(jsonObject.optString("name", ""));
                model.setParentCode(jsonObject.optString("parent_code", ""));
                // 解析区
                JSONArray array = jsonObject.getJSONArray("childs");
                List<LocationListResult> list = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    // The outer variable is reused for each child, but the parent's fields were
                    // already copied above, so the parent is unaffected.
                    jsonObject = array.getJSONObject(j);
                    // This local hides the inherited result field for the rest of the loop body;
                    // the response text was already read above.
                    LocationListResult result = new LocationListResult();
                    result.setCode(jsonObject.optString("code", ""));
                    result.setName(jsonObject.optString("name", ""));
                    result.setParentCode(jsonObject.optString("parent_code", ""));
                    list.add(result);
                }
                model.setChildren(list);
                models.add(model);
            }
            // 在列表开头加入“全国/不限”选项
            LocationListResult nationwide = new LocationListResult();
            nationwide.setCode("");
            nationwide.setName("全国");
            nationwide.setParentCode("");
            List<LocationListResult> nationwideChildren = new ArrayList<>();
            LocationListResult noLimit = new LocationListResult();
            noLimit.setCode("");
            noLimit.setName("不限");
            noLimit.setParentCode("");
            nationwideChildren.add(noLimit);
            nationwide.setChildren(nationwideChildren);
            models.add(0, nationwide);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    /**
     * Returns the same children list as getChildren.
     */
    public List<LocationListResult> getCityList() {
        return children;
    }

    public String getId() {
        return id;
    }

    /**
     * Runs parseRegions again rather than returning a stored list, so repeated calls cost a full
     * parse and lose any selection made on earlier results.
     */
    public List<LocationListResult> getProvinceList() {
        return parseRegions();
    }

    public List<LocationListResult> getRegionList() {
        return parseRegions();
    }
}

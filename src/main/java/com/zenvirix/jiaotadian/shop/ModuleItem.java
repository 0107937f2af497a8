/*
 * Parses a list of module entries from the response text: title, cover, goods class id, item code,
 * type, description and a red-dot flag. parseList chooses its result from the inherited code.
 * Several getters are aliases over the same fields, such as getCategoryId for classId and
 * getModuleMark for itemCode.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModuleItem extends BaseResponse2 {
    private List<ModuleItem> moduleList = new ArrayList<>();
    private String title;
    private String coverUrl;
    private String classId;
    private String itemCode;
    private String type;
    private String description;
    private String haveRedDot;
    public ModuleItem() {

    }

    public ModuleItem (String result) {
        super(result);
    }

    public String getCoverUrl () {
        return coverUrl;
    }

    public String getClassId () {
        return classId;
    }

    public String getHaveRedDot() {
        return haveRedDot;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Code 100 parses result as an array, 101 returns an empty list, and any other code returns
     * null, so callers must check for null. Example: code 101 yields [] while code 0 yields null.
     */
    public List<ModuleItem> parseList () {
        switch (code) {
            case 100:
                List<ModuleItem> list = new ArrayList<ModuleItem>();
                try {
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        ModuleItem module = new ModuleItem();
                        module.title = object.optString("ItemTitle");
                        module.coverUrl = object.optString("CoverUrl");
                        module.classId = object.optString("GoodClassId");
                        module.itemCode = object.optString("ItemCode");
                        module.type = object.optString("ItemType");
                        module.description = object.optString("ItemDescription");
                        module.haveRedDot = object.optString("HaveRedDot");
                        list.add(module);
                    }
                } catch (JSONException e) {

                }
                // A JSONException is dropped without logging, so invalid text with code 100
                // returns an empty list.
                return list;
            case 101:
                return new ArrayList<ModuleItem>();
            default:
                return null;
        }
    }

    /**
     * Stores only the red-dot flag.
     */
    public void parse(String haveRedDot) {
        this.haveRedDot = haveRedDot;
    }

    public String getCategoryId() {
        return classId;
    }

    /**
     * Returns the ItemType value.
     */
    public String getIsSpecial() {
        return type;
    }

    public List<ModuleItem> getModuleList() {
        return moduleList;
    }

    public String getModuleMark() {
        return itemCode;
    }
}

/*
 * Turns the inherited result string, a JSON array, into lists of filter choices for users,
 * platforms, departments and salesmen. Each parser creates fresh FilterItem objects, sets only the
 * fields of its kind and tags them with a type code. Most then put a '全部' entry at index 0, whose
 * id comes from the caller or a constant. A JSON failure is printed and the list built so far is
 * returned, without that leading entry.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterItem extends BaseResponse2 {
    private String id;
    private String name;
    private boolean selected;
    private String userId;
    private String realName;
    private String phone;
    /**
     * Defaults to 0, so an item built with the no-arg constructor counts as a department until
     * setType changes it.
     */
    private int type = 0;//0部门 1业务员 2用户 10平台
    private String departmentId;//部门
    private String departmentName;//部门
    private String salesmanId;
    private String salesmanName;
    /**
     * Only parsePlatforms sets this flag, always to false. selected is a separate flag that has a
     * setter but no getter.
     */
    private boolean checked;
    private String platformName;
    private int platformId;

    /**
     * Used for list items, which hold no response string of their own.
     */
    public FilterItem() {
    }

    /**
     * Reads user_id, realname and phone from each element and tags each item with type 2, then
     * prepends an entry whose userId is "0". Example: a result with three users gives four items,
     * with the '全部' entry first.
     */
    public List<FilterItem> parseUsers() {
        List<FilterItem> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            FilterItem filterItem;
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                filterItem = new FilterItem();
                // getJSONObject throws on an element that is not an object, which ends the loop
                // through the catch.
                jsonObject = jsonArray.getJSONObject(i);
                filterItem.setUserId(jsonObject.optString("user_id", ""));
                filterItem.setRealName(jsonObject.optString("realname", ""));
                filterItem.setPhone(jsonObject.optString("phone", ""));
                filterItem.setType(2);
                list.add(filterItem);
            }
            filterItem = new FilterItem();
            filterItem.setUserId("0");
            filterItem.setRealName("全部");
            filterItem.setType(2);
            // Inserting at index 0 after the loop keeps the server order for the rest. If the loop
            // throws, this line is skipped.
            list.add(0, filterItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A result with more than one platform always gets a '全部' entry with id 0 in front. With zero
     * or one platform, that entry is added only when isShowAll is true. An empty result without
     * isShowAll yields a single '样例平台' item with id 1. Examples: one platform with isShowAll false
     * gives [platform], and zero platforms with isShowAll true gives ['全部'] alone.
     */
    public List<FilterItem> parsePlatforms(boolean isShowAll) {
        List<FilterItem> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            FilterItem filterItem;
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                filterItem = new FilterItem();
                jsonObject = jsonArray.getJSONObject(i);
                // A missing platform_id falls back to 1, the same id the single '样例平台' item uses.
                filterItem.setPlatformId(jsonObject.optInt("platform_id", 1));
                filterItem.setPlatformName(jsonObject.optString("platform_name"));
                filterItem.setType(10);
                filterItem.setChecked(false);
                list.add(filterItem);
            }
            if (list.size() > 1) {
                filterItem = new FilterItem();
                filterItem.setPlatformId(0);
                filterItem.setPlatformName("全部");
                filterItem.setChecked(false);
                filterItem.setType(10);
                list.add(0, filterItem);
            } else if (isShowAll) {
                filterItem = new FilterItem();
                filterItem.setPlatformId(0);
                filterItem.setPlatformName("全部");
                filterItem.setChecked(false);
                filterItem.setType(10);
                list.add(0, filterItem);
                if (list.size() == 0) {
                    filterItem = new FilterItem();
                    filterItem.setPlatformId(1);
                    filterItem.setPlatformName("样例平台");
                    filterItem.setChecked(false);
                    filterItem.setType(10);
                    list.add(filterItem);
                }
            } else if (list.size() == 0) {
                filterItem = new FilterItem();
                filterItem.setPlatformId(1);
                filterItem.setPlatformName("样例平台");
                filterItem.setChecked(false);
                filterItem.setType(10);
                list.add(filterItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds the department list. Each element gives department_id and department_name with type
     * 0, and the leading '全部' entry takes the departmentId passed in, so the caller decides what
     * choosing 'all' selects.
     */
    public List<FilterItem> parse(String departmentId) {
        List<FilterItem> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            FilterItem filterItem;
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                filterItem = new FilterItem();
                jsonObject = jsonArray.getJSONObject(i);
                filterItem.setDepartmentId(jsonObject.optString("department_id", ""));
                filterItem.setDepartmentName(jsonObject.optString("department_name", ""));
                filterItem.setType(0);
                list.add(filterItem);
            }
            filterItem = new FilterItem();
            filterItem.setDepartmentId(departmentId);
            filterItem.setDepartmentName("全部");
            filterItem.setType(0);
            list.add(0, filterItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same shape as the department list, but for salesmen with type 1, and it also keeps each
     * phone. The leading '全部' entry carries the salesmanId argument.
     */
    public List<FilterItem> parseSalesmen(String salesmanId) {
        List<FilterItem> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            FilterItem filterItem;
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                filterItem = new FilterItem();
                jsonObject = jsonArray.getJSONObject(i);
                filterItem.setSalesmanId(jsonObject.optString("salesman_id", ""));
                filterItem.setSalesmanName(jsonObject.optString("salesman_name", ""));
                filterItem.setPhone(jsonObject.optString("phone", ""));
                filterItem.setType(1);
                list.add(filterItem);
            }

            filterItem = new FilterItem();
            filterItem.setSalesmanId(salesmanId);
            filterItem.setSalesmanName("全部");
            filterItem.setType(1);
            list.add(0, filterItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getChecked() {
        return checked;
    }

    public FilterItem(String result) {
        super(result);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Turns a JSON object holding "like_list" and "other_list" arrays into one flat list of logistics
 * companies, with the first array's entries before the second's. Entries are tagged type "1" or
 * "2" by the array they came from. Only the first entry of each array gets a group name, so a list
 * can draw a section header wherever groupName is non-null. getCompanyList parses the stored
 * result again on every call.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * <p>
 * 类描述：获取物流公司列表数据实体类
 * </p>
 */
public class LogisticsCompany extends BaseResponse2 {
    /**
     * Written only by setGroupTitle; nothing in this class reads it.
     */
    private String groupTitle;

    private String logisticsId;// 物流ID
    private String logisticsName;// 名称
    private String logisticsSn;// 编码

    private String groupName;// 分组名称
    private String type;// 类型：1：常用物流、2：所有物流

    public LogisticsCompany() {
        super();
    }

    /**
     * Despite its name, this does no parsing; it only assigns logisticsId.
     */
    public void parse(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    /**
     * Items are built with the no-arg constructor, so they hold no result text of their own. Only
     * the outer JSONObject constructor can throw here, because the opt calls do not; on that error
     * the returned list is empty.
     */
    public List<LogisticsCompany> parseLogistics() {
        List<LogisticsCompany> LogisticsCompany = new ArrayList<LogisticsCompany>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray likeArray = jsonObject.optJSONArray("like_list");
            JSONArray otherArray = jsonObject.optJSONArray("other_list");

            for (int i = 0; i < likeArray.length(); i++) {
                JSONObject object = likeArray.optJSONObject(i);
                LogisticsCompany item = new LogisticsCompany();
                item.logisticsName = object.optString("logistics_name");
                item.logisticsId = object.optString("logistics_id");
                item.logisticsSn = object.optString("logistics_sn");
                item.type = "1";
                // Example: a like_list of 2 entries and an other_list of 3 entries give 5 items.
                // Item 0 gets "常用物流/快递", item 2 gets "所有物流/快递", and the other three keep a null
                // groupName. If like_list is empty, the first other entry still gets its header.
                if (i == 0) {
                    item.groupName = "常用物流/快递";
                }
                LogisticsCompany.add(item);
            }
            for (int j = 0; j < otherArray.length(); j++) {
                JSONObject object = otherArray.optJSONObject(j);
                LogisticsCompany item = new LogisticsCompany();
                item.logisticsName = object.optString("logistics_name");
                item.logisticsId = object.optString("logistics_id");
                item.logisticsSn = object.optString("logistics_sn");
                item.type = "2";
                if (j == 0) {
                    item.groupName = "所有物流/快递";
                }
                LogisticsCompany.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return LogisticsCompany;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsSn() {
        return logisticsSn;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getType() {
        return type;
    }

    public LogisticsCompany(String result) {
        super(result);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLogisticsSn(String logisticsSn) {
        this.logisticsSn = logisticsSn;
    }

    // The company list screens read the parsed logistics fields under these names: id, name,
    // code (logistics_sn) and whether it is a common one (type "1").
    public String getCompanyCode() {
        return logisticsSn;
    }

    public void setCompanyCode(String companyCode) {
        this.logisticsSn = companyCode;
    }

    public String getCompanyId() {
        return logisticsId;
    }

    public void setCompanyId(String companyId) {
        this.logisticsId = companyId;
    }

    /**
     * Each call returns a new list of new objects, so changes made to items from one call do not
     * show up in the next.
     */
    public List<LogisticsCompany> getCompanyList() {
        return parseLogistics();
    }

    public String getCompanyName() {
        return logisticsName;
    }

    public void setCompanyName(String companyName) {
        this.logisticsName = companyName;
    }

    /**
     * Returns the type string, "1" for like_list entries and "2" for other_list entries, not a
     * boolean.
     */
    public String getIsCommon() {
        return type;
    }

    public void setIsCommon(String isCommon) {
        this.type = isCommon;
    }

    /**
     * These two just forward to the inherited getCode and getMsg.
     */
    public int getResultCode() {
        return getCode();
    }

    public String getResultMessage() {
        return getMsg();
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}

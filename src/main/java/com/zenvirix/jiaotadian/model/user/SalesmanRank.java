/*
 * Turns a JSON array of salesman ranking rows into SalesmanRank objects, one per element, with
 * every value kept as a string. name, score, statusText and title have getters but nothing here
 * sets them, so they stay null. departmentName, orderCount and diffOrderCount are stored but have
 * no getters.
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
 * 类描述：销售员各排行榜数据实体类
 * </p>
 */
public class SalesmanRank extends BaseResponse2 {
    private String name;
    private String score;
    private String statusText;
    private String title;
    private String isSelf;
    private String phone;
    private String departmentName;
    private String salesmanName;
    private String diffPayAmount;
    private String payAmount;
    private String diffOrderCount;
    private String orderCount;
    private String rank;

    public SalesmanRank(){
        super();
    }
    /**
     * parse only stores the department name.
     */
    public void parse(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDiffOrderCount(String diffOrderCount) {
        this.diffOrderCount = diffOrderCount;
    }

    public String getDiffPayAmount() {
        return diffPayAmount;
    }

    public void setDiffPayAmount(String diffPayAmount) {
        this.diffPayAmount = diffPayAmount;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    /**
     * Rows are built with the no-arg constructor. Keys absent from a row become "", and optString
     * turns numbers into text. Example: [{"rank":1,"pay_amount":300}] gives one row with rank "1",
     * payAmount "300" and "" in every other parsed field. If result is not an array, the returned
     * list is empty.
     */
    public List<SalesmanRank> parseList() {
        List<SalesmanRank> classifyInfos = new ArrayList<SalesmanRank>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                SalesmanRank info = new SalesmanRank();
                JSONObject object = array.optJSONObject(i);
                // is_self stays the raw string, so callers compare it as text.
                info.setIsSelf(object.optString("is_self"));
                info.setPhone(object.optString("phone"));
                info.parse(object.optString("department_name"));
                info.setSalesmanName(object.optString("salesman_name"));
                info.setDiffPayAmount(object.optString("diff_pay_amount"));
                info.setPayAmount(object.optString("pay_amount"));
                info.setDiffOrderCount(object.optString("diff_order_count"));
                info.setOrderCount(object.optString("order_count"));
                info.setRank(object.optString("rank"));
                classifyInfos.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return classifyInfos;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPhone() {
        return phone;
    }

    public String getRank() {
        return rank;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public SalesmanRank(String result) {
        super(result);
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTitle() {
        return title;
    }
}

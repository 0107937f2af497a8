/*
 * Represents one row of a salesman ranking: rank, department, name, phone, score and a self
 * marker, all kept as strings. Unlike most parsers here, parseRankList does not read the inherited
 * result. The caller passes in a JSONArray it has already extracted, and the method reads none of
 * this instance's fields.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * 业务员排名实体类
 */
public class SalesmanRankInfo extends BaseResponse2 {

    /**
     * 排名
     */
    private String rank;

    /**
     * 部门名称
     */
    private String departmentName;

    /**
     * 业务员姓名
     */
    private String salesmanName;

    /**
     * 业务员电话
     */
    private String salesmanTel;

    /**
     * 积分
     */
    private String score;

    /**
     * 是否是用户自己
     */
    private String isSelf;

    /**
     * Used for the item objects, which carry no response string.
     */
    public SalesmanRankInfo() {
    }

    /**
     * Returns a new empty list for a null or empty array; otherwise it returns one item per
     * element, in order. For example, [{"rank":"1","is_self":"1"}] gives one item with rank 1 and
     * isSelf 1, and empty strings for the rest.
     */
    public List<SalesmanRankInfo> parseRankList(JSONArray array) {
        List<SalesmanRankInfo> list = new ArrayList<>();
        if (array == null || array.length() == 0) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            SalesmanRankInfo info = new SalesmanRankInfo();
            JSONObject rankJson = array.optJSONObject(i);
            info.setRank(rankJson.optString("rank"));
            info.setDepartmentName(rankJson.optString("department_name"));
            info.setSalesmanName(rankJson.optString("salesman_name"));
            info.setSalesmanTel(rankJson.optString("salesman_tel"));
            info.setScore(rankJson.optString("score"));
            info.setIsSelf(rankJson.optString("is_self"));
            list.add(info);
        }
        return list;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getSalesmanTel() {
        return salesmanTel;
    }

    public void setSalesmanTel(String salesmanTel) {
        this.salesmanTel = salesmanTel;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Response-backed form; parseRankList still needs its array passed in.
     */
    public SalesmanRankInfo(String result) {
        super(result);
    }
}

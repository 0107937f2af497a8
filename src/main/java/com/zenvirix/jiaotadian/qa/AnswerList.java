/*
 * Parses a paged list of answers from the inherited result text, a JSON object holding data_count
 * and a data_list array. parseAnswers stores the count and a list of per-answer AnswerList objects
 * on the receiver, then returns the receiver so the call can be chained. Each answer carries its
 * question id, text, author name, phone, department, goods and SKU fields, plus integer flags for
 * best answer, own answer, praise count and praise state.
 */
package com.zenvirix.jiaotadian.qa;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnswerList extends BaseResponse2 {
    private String answerId;

    private String questionId;
    private String answer;
    private String updateTime;
    private String salesmanName;
    private String phone;

    private String departmentName;

    private String goodsId;
    private String skuId;
    private String goodsName;
    private String skuName;

    /**
     * Taken from data_count, defaulting to 0; it is not compared with the number of parsed items.
     */
    private int dataCount; //条数
    private int praiseCount; //点赞人数
    /**
     * These flags are 0 when their key is absent, since optInt falls back to 0.
     */
    private int isBest;//是否最佳回答
    private int isSelf;//是否是自己的回答
    private int hasPraise;//是否点赞

    /**
     * Set only on the receiver; each parsed answer leaves its own items null.
     */
    private List<AnswerList> items;


    /**
     * Steps run in order and stop at the first exception, which is printed. data_count is stored
     * first, so a response without data_list still sets dataCount while items keeps its earlier
     * value (null on a first call). items is replaced before the loop, so a bad element midway
     * leaves the answers parsed up to that point in place. A second call replaces the list rather
     * than appending to it.
     */
    public AnswerList parseAnswers() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            setDataCount(jsonObject.optInt("data_count", 0));
            JSONArray array = jsonObject.getJSONArray("data_list");
            items = new ArrayList<AnswerList>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObject = array.getJSONObject(i);
                // Built with the private constructor, so each answer has no result text and cannot
                // be parsed again.
                AnswerList item = new AnswerList();
                item.setAnswerId(itemObject.optString("answer_id"));
                item.setQuestionId(itemObject.optString("question_id"));
                item.setAnswer(itemObject.optString("answer"));
                item.setUpdateTime(itemObject.optString("update_time"));
                item.setIsBest(itemObject.optInt("is_best"));
                item.setPraiseCount(itemObject.optInt("praise_count"));
                item.setPhone(itemObject.optString("phone"));
                item.setSalesmanName(itemObject.optString("salesman_name"));
                item.setDepartmentName(itemObject.optString("department_name"));
                item.setIsSelf(itemObject.optInt("is_self"));
                item.setHasPraise(itemObject.optInt("has_praise"));
                item.setGoodsId(itemObject.optString("goods_id"));
                item.setSkuId(itemObject.optString("sku_id"));
                item.setGoodsName(itemObject.optString("goods_name"));
                item.setSkuName(itemObject.optString("sku_name"));

                items.add(item);
            }
            setItems(items);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<AnswerList> getItems() {
        return items;
    }

    public AnswerList(String result) {
        super(result);
    }

    /**
     * Used only for the list entries made in parseAnswers.
     */
    private AnswerList() {
    }

    public void setItems(List<AnswerList> items) {
        this.items = items;
    }


    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getHasPraise() {
        return hasPraise;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

}

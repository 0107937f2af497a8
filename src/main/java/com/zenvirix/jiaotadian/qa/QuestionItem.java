/*
 * Parses question data from the inherited result text in two shapes. parseQuestions reads a paged
 * object with data_count and a data_list array into child QuestionItem objects, and parseQuestion
 * reads one question object into the receiver's own fields. Both fill the receiver and return it.
 * Goods and SKU fields are set only by parseQuestion, while dataCount and items are set only by
 * parseQuestions; parse is another name for parseQuestions.
 */
package com.zenvirix.jiaotadian.qa;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionItem extends BaseResponse2 {
    private String addTime;
    private String title;
    private String questionId;
    private String question;
    private String updateTime;
    private String salesmanName;
    private String phone;

    private String goodsId;
    private String goodsName;
    private String skuId;
    private String skuName;


    private String departmentName;

    private int dataCount; //条数
    private int isSelf; //是否是自己的提问，1：是自己的，0：不是自己的
    private int answerCount; //回答数
    /**
     * 0 when has_best is absent, as with answerCount and isSelf.
     */
    private int hasBest; //是否含有最佳答案

    /**
     * Children created by parseQuestions; each child's own items stays null.
     */
    private List<QuestionItem> items;


    /**
     * question, update_time, phone, salesman_name and department_name are read with getString,
     * which throws when the key is missing; the other keys fall back to empty strings or 0. On a
     * throw the exception is printed, the failing item is not added, and items keeps the entries
     * before it, because the list was assigned to the field before the loop. Example: if the third
     * entry lacks phone, items holds two questions.
     */
    public QuestionItem parseQuestions() {

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Stored before data_list is read, so it survives a missing array.
            setDataCount(jsonObject.optInt("data_count", 0));
            JSONArray array = jsonObject.getJSONArray("data_list");
            items = new ArrayList<QuestionItem>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObject = array.getJSONObject(i);
                QuestionItem item = new QuestionItem();
                item.setQuestionId(itemObject.optString("question_id"));
                item.setQuestion(itemObject.getString("question"));
                item.setUpdateTime(itemObject.getString("update_time"));
                item.setAnswerCount(itemObject.optInt("answer_count", 0));
                item.setHasBest(itemObject.optInt("has_best", 0));
                item.setPhone(itemObject.getString("phone"));
                item.setSalesmanName(itemObject.getString("salesman_name"));
                item.setDepartmentName(itemObject.getString("department_name"));
                item.setIsSelf(itemObject.optInt("is_self", 0));
                items.add(item);
            }
            setItems(items);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Fields are set one at a time, and the first getString on a missing key stops the rest.
     * Example: without phone, questionId, question, updateTime, answerCount and hasBest are set,
     * while phone and every field after it keep their earlier values.
     */
    public QuestionItem parseQuestion() {

        try {
            JSONObject jsonObject = new JSONObject(result);
            setQuestionId(jsonObject.optString("question_id"));
            setQuestion(jsonObject.getString("question"));
            setUpdateTime(jsonObject.getString("update_time"));
            setAnswerCount(jsonObject.optInt("answer_count", 0));
            setHasBest(jsonObject.optInt("has_best", 0));
            setPhone(jsonObject.getString("phone"));
            setSalesmanName(jsonObject.getString("salesman_name"));
            setDepartmentName(jsonObject.getString("department_name"));
            setGoodsId(jsonObject.getString("goods_id"));
            setSkuId(jsonObject.getString("sku_id"));
            setGoodsName(jsonObject.getString("goods_name"));
            setSkuName(jsonObject.getString("sku_name"));
            setIsSelf(jsonObject.optInt("is_self", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public void setHasBest(int hasBest) {
        this.hasBest = hasBest;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public QuestionItem(String result) {
        super(result);
    }

    /**
     * Used for the child items built in parseQuestions.
     */
    private QuestionItem() {
    }

    public void setItems(List<QuestionItem> items) {
        this.items = items;
    }

    public List<QuestionItem> getItems() {
        return items;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * Delegates to parseQuestions and returns the same receiver.
     */
    public QuestionItem parse() {
        return parseQuestions();
    }
}

/*
 * Parses a JSON array of statistics options into a tree of OrderStatisticsResponse nodes. Each
 * option has a code, a title, a value and an optional "childs" array. An item whose code is
 * "blank" adds no node and instead marks the previous top-level node as a divider. parseOptions
 * builds two levels, while parseNestedOptions also reads a third level under each child. getData
 * and getOrderGroupList both rerun parseOptions on the inherited result text, so each call yields
 * new objects. childList, count, status, type, typeName and showStatus are not assigned by either
 * parser.
 */
package com.zenvirix.jiaotadian.model.user;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class OrderStatisticsResponse extends BaseResponse2 {
    private String childList;
    private String count;
    private String status;
    private String type;
    private String typeName;
    private boolean showStatus;
    public OrderStatisticsResponse(String result) {
        super(result);
    }
    public OrderStatisticsResponse() {
        super();
    }
    /**
     * Holds the option's "code" string and is read back through getCode4.
     */
    private String code6;
    /**
     * Called by the parsers to flag the node placed just before a "blank" item.
     */
    public void setDivider(boolean divider) {
        this.divider = divider;
    }

    public List<OrderStatisticsResponse> getChildren() {
        return children;
    }

    private String title;
    private String value;
    private boolean divider;
    /**
     * Top-level nodes from either parser always get a list, possibly empty. A child node keeps
     * null unless parseNestedOptions found a "childs" array under it.
     */
    private List<OrderStatisticsResponse> children;

    public String getCode4() {
        return code6;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }



    public boolean isDivider() {
        return divider;
    }

    /**
     * Builds top-level nodes and their direct children, and ignores any deeper "childs" arrays.
     */
    public List<OrderStatisticsResponse> parseOptions() {
        List<OrderStatisticsResponse> options = new ArrayList<>();
        try {
            JSONArray optionsJsonArray = new JSONArray(result);

            for (int i = 0; i < optionsJsonArray.length(); i++) {
                JSONObject optionObject = optionsJsonArray.optJSONObject(i);


                // A "blank" item adds no node; it only flags the node before it. For example,
                // codes [a, blank, b] give two nodes, and a's isDivider() is true. A leading blank
                // has no previous node and is simply dropped.
                if (!TextUtils.isEmpty(optionObject.optString("code"))&&optionObject.optString("code").equals("blank")) {
                    // 将上一个选项标记为 divider
                    if (options.size() > 0) {
                        options.get(options.size() - 1).setDivider(true);
                    }
                    continue;
                }

                // 创建 OrderStatisticsResponse 实例
                OrderStatisticsResponse optionInfo = new OrderStatisticsResponse();
                optionInfo.code6 = optionObject.optString("code");
                optionInfo.title = optionObject.optString("title");
                optionInfo.value = optionObject.optString("value");

                // 解析 childs 字段
                JSONArray childOptionsJsonArray = optionObject.optJSONArray("childs");

                List<OrderStatisticsResponse> childOptions = new ArrayList<>();
                // A missing or non-array "childs" gives null here, and the node gets an empty
                // child list.
                for (int j = 0; childOptionsJsonArray != null && j < childOptionsJsonArray.length(); j++) {
                    OrderStatisticsResponse childOptionInfo = new OrderStatisticsResponse();
                    JSONObject childOptionObject = childOptionsJsonArray.optJSONObject(j);

                    childOptionInfo.code6 = childOptionObject.optString("code");
                    childOptionInfo.title = childOptionObject.optString("title");
                    childOptionInfo.value = childOptionObject.optString("value");
                    childOptions.add(childOptionInfo);
                }

                // 设置子选项列表
                optionInfo.children = childOptions;

                // 添加到列表中
                options.add(optionInfo);
            }
        } catch (JSONException e) {
            // On malformed JSON the top-level nodes built before the failure are returned.
            e.printStackTrace();
        }

        return options;
    }

    /**
     * Same walk as parseOptions, plus one more level: each child's own "childs" array becomes that
     * child's children.
     */
    public List<OrderStatisticsResponse> parseNestedOptions() {
        List<OrderStatisticsResponse> options = new ArrayList<>();
        try {
            JSONArray optionsJsonArray = new JSONArray(result);

            for (int i = 0; i < optionsJsonArray.length(); i++) {
                JSONObject optionObject = optionsJsonArray.optJSONObject(i);

                // 检查是否为分隔项
                if (!TextUtils.isEmpty(optionObject.optString("code"))&&optionObject.optString("code").equals("blank")) {
                    // 将上一个选项标记为 divider
                    if (options.size() > 0) {
                        options.get(options.size() - 1).setDivider(true);
                    }
                    continue;
                }

                // 解析当前选项
                OrderStatisticsResponse optionInfo = new OrderStatisticsResponse();
                optionInfo.code6 = optionObject.optString("code");
                optionInfo.title = optionObject.optString("title");
                optionInfo.value = optionObject.optString("value");

                // 解析子选项
                JSONArray childOptionsJsonArray = optionObject.optJSONArray("childs");
                List<OrderStatisticsResponse> childOptions = new ArrayList<>();
                for (int j = 0; childOptionsJsonArray != null && j < childOptionsJsonArray.length(); j++) {
                    OrderStatisticsResponse childOptionInfo = new OrderStatisticsResponse();
                    JSONObject childOptionObject = childOptionsJsonArray.optJSONObject(j);

                    childOptionInfo.code6 = childOptionObject.optString("code");
                    childOptionInfo.title = childOptionObject.optString("title");
                    childOptionInfo.value = childOptionObject.optString("value");
                    childOptions.add(childOptionInfo);

                    // 解析子子选项
                    JSONArray childChildOptionsJsonArray = childOptionObject.optJSONArray("childs");
                    // Without a nested array the child's children stay null, unlike top-level
                    // nodes, which always get a list.
                    if (childChildOptionsJsonArray != null) {
                        List<OrderStatisticsResponse> childChildOptions = new ArrayList<>();
                        for (int k = 0; k < childChildOptionsJsonArray.length(); k++) {
                            // When the child carries a childs array, the optJSONObject/optString calls
                            // below run on it; a non-object item gives null and then
                            // NullPointerException.
                            JSONObject childChildOptionObject = childChildOptionsJsonArray.optJSONObject(k);
                            OrderStatisticsResponse childChildOptionInfo = new OrderStatisticsResponse();
                            childChildOptionInfo.code6 = childChildOptionObject.optString("code");
                            childChildOptionInfo.title = childChildOptionObject.optString("title");
                            childChildOptionInfo.value = childChildOptionObject.optString("value");
                            childChildOptions.add(childChildOptionInfo);
                        }

                        // 设置子子选项
                        childOptionInfo.children = childChildOptions;
                    }
                }

                // 设置子选项列表
                optionInfo.children = childOptions;

                // 添加到结果列表中
                options.add(optionInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return options;
    }

    public String getChildList() {
        return childList;
    }

    public String getCount() {
        return count;
    }

    /**
     * Both this method and getOrderGroupList parse result again on each call.
     */
    public List<OrderStatisticsResponse> getData() {
        return parseOptions();
    }

    public List<OrderStatisticsResponse> getOrderGroupList() {
        return parseOptions();
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isShowStatus() {
        return showStatus;
    }
}

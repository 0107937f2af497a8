/*
 * Parses a JSON array of rule groups, each with an id, a state and a list of RuleItem entries
 * holding text, sort number, state, current value and full value. parse is called on an instance
 * made by the no-arg constructor and returns newly built groups.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class RuleGroup extends BaseResponse2 {

    private String groupId;
    private List<RuleItem> items;
    private int state;

    public void setItems(List<RuleItem> items) {
        this.items = items;
    }

    /**
     * Every numeric field is read with getInt, and each group's items array with getJSONArray, so
     * a missing value throws. The catch then returns only the groups finished so far, and the
     * group being built is dropped. Example: with 3 groups where group 2's second item lacks
     * now_val, the list holds only group 1. group_id and text fall back to "".
     */
    public List<RuleGroup> parse(String json) {
        List<RuleGroup> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                RuleGroup ruleGroup = new RuleGroup();
                JSONObject object = array.getJSONObject(i);
                ruleGroup.setGroupId(object.optString("group_id"));
                JSONArray jsonArray = object.getJSONArray("items");
                List<RuleItem> itemArrayList = new ArrayList<>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject item = jsonArray.getJSONObject(j);
                    RuleItem ruleItem = new RuleItem();
                    ruleItem.setText(item.optString("text"));
                    ruleItem.setSortNum(item.getInt("sort_num"));
                    ruleItem.setState(item.getInt("state"));
                    ruleItem.setNowVal(item.getInt("now_val"));
                    ruleItem.setFullVal(item.getInt("full_val"));
                    itemArrayList.add(ruleItem);
                }
                ruleGroup.setItems(itemArrayList);
                // The group state is read after its items, so a missing group state also drops a
                // group whose items all parsed.
                ruleGroup.setState(object.getInt("state"));
                list.add(ruleGroup);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<RuleItem> getItems() {
        return items;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * An inner class, so each RuleItem holds a reference to the RuleGroup instance whose parse
     * created it, not to the group it is added to.
     */
    public class RuleItem {
        private String text;
        private int sortNum;
        private int state;
        private int nowVal;
        private int fullVal;

        public void setText(String text) {
            this.text = text;
        }

        public int getNowVal() {
            return nowVal;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public String getText() {
            return text;
        }

        public int getFullVal() {
            return fullVal;
        }

        public void setNowVal(int nowVal) {
            this.nowVal = nowVal;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setFullVal(int fullVal) {
            this.fullVal = fullVal;
        }
    }
}

/*
 * Parses the carnival info response into a list of ActiveItem sessions and can also travel in a
 * Parcel. parseJson reads the overall activity into one ActiveItem and builds one ActiveItem per
 * sub_active_list entry, copying the shared join count and rules into each. The constructor only
 * hands the string to BaseResponse2, so callers must call parseJson before getActiveItems returns
 * a list.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarnivalInfo extends BaseResponse2 implements Parcelable {

    /**
     * 此模块的解析流程:
     * active 为总活动信息，sub_active_list 为各场次的活动条目，
     * active_rule 为活动规则，join_count 为参与次数，二者写入每个活动条目
     */


    public CarnivalInfo(String strJson) {
        super(strJson);
    }

    //活动信息
    private ActiveItem activeItem;
    //包装分批次活动信息的table
    private List<ActiveItem> activeItems;

    /**
     * Returns null before parseJson or when parsing failed before the list was created; otherwise
     * it returns the live list, not a copy.
     */
    public List<ActiveItem> getActiveItems() {
        return this.activeItems;
    }

    public CarnivalInfo parseJson() {
        try {
            // Keys read with get methods are required and throw a JSONException, caught below,
            // while opt methods fall back to 0 or an empty string. For example, a missing
            // "active_rule" ends parsing before activeItems exists, so it stays null.
            JSONObject obj = new JSONObject(result);
            int joinCount = obj.optInt("join_count");
            JSONArray ruleArray = obj.getJSONArray("active_rule");
            List<String> rules = new ArrayList<>();
            for (int i = 0; i < ruleArray.length(); i++)
                rules.add(ruleArray.optString(i));
            activeItem = new ActiveItem();
            JSONObject temp = obj.getJSONObject("active");
            //填充活动信息的各个字段
            activeItem.setActiveId(temp.optString("active_id"));
            activeItem.setActiveName(temp.optString("active_name"));
            activeItem.setStartTimeView(temp.optString("start_time_view"));
            activeItem.setEndTimeView(temp.optString("end_time_view"));


            // The list is created before the loop, so a JSONException on a later entry leaves the
            // entries parsed so far in it.
            activeItems = new ArrayList<>();
            JSONArray subArray = obj.getJSONArray("sub_active_list");
            //根据抽奖活动的数量循环
            for (int i = 0; i < subArray.length(); i++) {
                //每个分批次的抽奖活动信息
                JSONObject obji = subArray.getJSONObject(i);
                ActiveItem __temp = new ActiveItem();
                //填充活动信息的各个字段
                __temp.setItemId(obji.optString("active_item_id"));
                __temp.setItemName(obji.optString("item_name"));
                __temp.setStartTimeView(obji.optString("start_time_view"));
                __temp.setEndTimeView(obji.optString("end_time_view"));
                __temp.setItemState(obji.optInt("item_state"));
                __temp.setAwardMoney(obji.optString("award_money"));
                __temp.setDateView(obji.optString("date_view"));
                __temp.setJoinCount(joinCount);
                __temp.setCouponCount(obji.optInt("coupon_count"));
                // Every item gets the same rules list instance rather than a copy.
                __temp.setActiveRules(rules);
                __temp.setDiffSecond(obji.optLong("diff_second"));
                //将每个活动信息放入类型为 List<ActiveItem>的activeItems中
                activeItems.add(__temp);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns this so callers may chain; parse errors are only printed, never rethrown.
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These are written in the same order the Parcel constructor reads them.
        dest.writeParcelable(this.activeItem, flags);
        dest.writeTypedList(this.activeItems);
    }

    protected CarnivalInfo(Parcel in) {
        this.activeItem = in.readParcelable(ActiveItem.class.getClassLoader());
        this.activeItems = in.createTypedArrayList(ActiveItem.CREATOR);
    }

    public static final Creator<CarnivalInfo> CREATOR = new CarnivalInfoCreator();
}

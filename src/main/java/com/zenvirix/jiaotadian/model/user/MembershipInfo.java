/*
 * Reads a membership application status from the inherited result text: give and apply flags, give
 * and apply times, a time state, a list of intro lines, an optional medal and optional rule
 * groups. parseFrom fills everything. The nested medal and rule groups are handed as JSON text to
 * Medal and RuleGroup, which build their own objects.
 */
package com.zenvirix.jiaotadian.model.user;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class MembershipInfo extends BaseResponse2 {
    private int canApply;
    private int applyState;

    private int isGive;

    private String applyTime;
    private String giveTime;

    private int timeState;

    private Medal medal;// 勋章信息

    private ArrayList<String> intros;
    private List<RuleGroup> ruleGroups;

    public MembershipInfo(String result) {
        super(result);
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public void setCanApply(int canApply) {
        this.canApply = canApply;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }

    public int getApplyState() {
        return applyState;
    }

    public int getCanApply() {
        return canApply;
    }

    public String getGiveTime() {
        return giveTime;
    }

    public ArrayList<String> getIntros() {
        return intros;
    }

    public int getIsGive() {
        return isGive;
    }

    public List<RuleGroup> getRuleGroups() {
        return ruleGroups;
    }

    public int getTimeState() {
        return timeState;
    }

    public Medal getMedal() {
        return medal;
    }

    /**
     * Defaults differ by key: is_give and can_apply default to 0, while apply_state and time_state
     * default to -1.
     */
    public MembershipInfo parseFrom() {
        try {
            JSONObject object = new JSONObject(result);
            setIsGive(object.optInt("is_give", 0));
            setGiveTime(object.optString("give_time"));
            setCanApply(object.optInt("can_apply", 0));
            setApplyState(object.optInt("apply_state", -1));
            // parse only stores apply_time; no getter here reads applyTime.
            parse(object.optString("apply_time"));
            setTimeState(object.optInt("time_state", -1));
            intros = new ArrayList<>();
            // "intros" is read with getJSONArray, so without that key the catch is reached with
            // intros already reset to an empty list and with medal and ruleGroups left unparsed.
            // The local variable shadows the field, which is why the loop writes through
            // this.intros.
            JSONArray intros = object.getJSONArray("intros");
            for (int i = 0; i < intros.length(); i++) {
                this.intros.add(intros.optString(i));
            }
            // optString gives the nested value's JSON text, or "" when the key is absent. In that
            // case the isEmpty check leaves medal null.
            String medalStr = object.optString("medal");
            if (!TextUtils.isEmpty(medalStr)) {
                this.medal = new Medal().parse(medalStr);
            }
            // rule_groups arrives as array text and RuleGroup.parse returns a new list from it.
            // When the key is absent, ruleGroups stays null rather than empty.
            String rule_groups = object.optString("rule_groups");
            if (!TextUtils.isEmpty(rule_groups)) {
                this.ruleGroups = new RuleGroup().parse(rule_groups);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void parse(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setGiveTime(String giveTime) {
        this.giveTime = giveTime;
    }

    public void setTimeState(int timeState) {
        this.timeState = timeState;
    }
}

/*
 * Represents one task entry, with all values kept as strings: code, name, description, role and
 * time type, target and finished counts, reward score, progress text, update time, receive and
 * open flags, and an explanation text. parseTaskList turns a JSONArray handed in by the caller
 * into a list of new TaskInfo items. It reads neither the inherited result nor this instance's
 * fields, so any instance can act as the parser.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * 任务信息实体类
 */
public class TaskInfo extends BaseResponse2 {

    /**
     * 任务编号
     */
    private String taskCode;

    /**
     * 任务名称
     */
    private String taskName;

    /**
     * 任务介绍
     */
    private String taskInfo;

    /**
     * 角色类型
     */
    private String roleType;

    /**
     * 统计时间类型
     */
    private String timeType;

    /**
     * 达标次数
     */
    private String overCount;

    /**
     * 奖励积分
     */
    private String score;

    /**
     * 已完成次数
     */
    private String finishCount;

    /**
     * 进度展示
     */
    private String progressView;

    /**
     * 上次更新时间
     */
    private String updateTime;

    /**
     * 是否已领取
     */
    private String isReceive;

    /**
     * 当前是否可领取
     */
    private String isOpen;

    /**
     * 未达到状态说明信息
     */
    private String isOpenView;

    /**
     * Used for each parsed item; these items have no response string.
     */
    public TaskInfo() {
    }


    /**
     * Returns a new empty list when the array is null or has no elements; otherwise it returns one
     * item per element, in order. Each key is read with optString, so absent keys become empty
     * strings. For example, [{"task_code":"T1","over_count":"3","finish_count":"1"}] gives one
     * item with code T1, overCount 3 and finishCount 1.
     */
    public List<TaskInfo> parseTaskList(JSONArray array) {
        List<TaskInfo> list = new ArrayList<>();
        if (array == null || array.length() == 0) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject taskJson = array.optJSONObject(i);
            TaskInfo info = new TaskInfo();
            info.setTaskCode(taskJson.optString("task_code"));
            info.setTaskName(taskJson.optString("task_name"));
            info.setTaskInfo(taskJson.optString("task_info"));
            info.setRoleType(taskJson.optString("role_type"));
            info.setTimeType(taskJson.optString("time_type"));
            info.setOverCount(taskJson.optString("over_count"));
            info.setScore(taskJson.optString("score"));
            info.setFinishCount(taskJson.optString("finish_count"));
            info.setProgressView(taskJson.optString("progress_view"));
            info.setUpdateTime(taskJson.optString("update_time"));
            info.setIsReceive(taskJson.optString("is_receive"));
            info.setIsOpen(taskJson.optString("is_open"));
            info.setIsOpenView(taskJson.optString("is_open_view"));
            list.add(info);
        }
        return list;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Counts are strings, so a caller comparing finishCount with overCount has to parse them as
     * numbers first; as plain text, "10" sorts before "3".
     */
    public String getFinishCount() {
        return finishCount;
    }

    public void setIsOpenView(String isOpenView) {
        this.isOpenView = isOpenView;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    /**
     * isOpen and isReceive hold the server's text values, not booleans, so callers must compare
     * them as strings.
     */
    public String getIsOpen() {
        return isOpen;
    }

    public void setOverCount(String overCount) {
        this.overCount = overCount;
    }

    public String getIsOpenView() {
        return isOpenView;
    }

    public void setProgressView(String progressView) {
        this.progressView = progressView;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTaskInfo(String taskInfo) {
        this.taskInfo = taskInfo;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Response-backed form; parseTaskList still expects its array from the caller.
     */
    public TaskInfo(String result) {
        super(result);
    }

    public String getOverCount() {
        return overCount;
    }

    public String getScore() {
        return score;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskName() {
        return taskName;
    }
}

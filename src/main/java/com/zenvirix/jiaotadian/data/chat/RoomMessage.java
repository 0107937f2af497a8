/*
 * Parses one chat room message, held as a JSON object in the inherited result string, into nine
 * flat string fields read through getters. parseMessage must run first; until then every getter
 * returns null.
 */
package com.zenvirix.jiaotadian.data.chat;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室消息类
 */
public class RoomMessage extends BaseResponse2 {

    private String roomCode;
    private String msgCode;
    private String groupCode;
    private String roomPortrait;
    private String roomName;
    private String targetUserPhone;
    private String msgContent;
    private String targetUserRemarkName;
    private String sendTime;

    /**
     * Stores the raw JSON text in the superclass for parseMessage to read.
     */
    public RoomMessage(String result) {
        super(result);
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPortrait() {
        return roomPortrait;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTargetUserPhone() {
        return targetUserPhone;
    }

    public String getTargetUserRemarkName() {
        return targetUserRemarkName;
    }

    /**
     * Returns this for chaining. Keys that are absent become empty strings through optString. If
     * result is not a valid JSON object, the JSONObject constructor throws before any assignment,
     * so every field stays null.
     */
    public RoomMessage parseMessage() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            roomCode = jsonObject.optString("room_code");
            msgCode = jsonObject.optString("msg_code");
            groupCode = jsonObject.optString("group_code");
            roomPortrait = jsonObject.optString("room_portrait");
            roomName = jsonObject.optString("room_name");
            targetUserPhone = jsonObject.optString("target_user_phone");
            msgContent = jsonObject.optString("msg_content");
            targetUserRemarkName = jsonObject.optString("target_user_remark_name");
            sendTime = jsonObject.optString("send_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}

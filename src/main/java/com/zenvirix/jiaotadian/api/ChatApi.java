/*
 * Builds the chat and contact requests, each posting a fresh parameter map to the server base URL
 * through ApiClient and returning the raw response. Voice messages are the one case sent as
 * multipart, and the other methods post plain form fields. getCustomerInfo is a second name for
 * getSceneChatTarget.
 */
package com.zenvirix.jiaotadian.api;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.constant.MessageType;

import java.util.HashMap;
import java.util.Map;

public class ChatApi {

    public static String sendMessage(String receiveUserId, String receiveRoomCode, String msgType, String msgContent, String img) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("receive_user_id", receiveUserId);
        params.put("receive_room_code", receiveRoomCode);
        params.put("msg_type", msgType);
        params.put("msg_content", msgContent);
        params.put("img", img);
        // msgType must be non-null, since equals is called on it. For a voice message the same
        // msgContent is sent both as the msg_content field and as the "voice" part.
        if (msgType.equals(MessageType.VOICE.getValue())) {
            Map<String, String> partParams = new HashMap<String, String>();
            partParams.put("voice", msgContent);
            return ApiClient.postWithParts("chat/SendMsg", params, partParams);
        }else{
            return ApiClient.postToServer("chat/SendMsg", params);
        }
    }

    public static String reportChatAbuse(String receive_room_code) {
        Map<String, String> params = new HashMap<String, String>();
        // The room code goes under the key "str", not "room_code".
        params.put("str", receive_room_code);
        return ApiClient.postToServer("chat/ReportBitch", params);
    }

    public static String getNewMessages() {
        return ApiClient.postToServer("chat/GetNewMessage", new HashMap<String, String>());
    }

    public static String setRemarkName(String remark_user_id, String remark_name) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("remark_user_id", remark_user_id);
        params.put("remark_name", remark_name);
        return ApiClient.postToServer("User/RemarkUserName", params);
    }

    public static String getChatMsgHistory(String last_timestamp, int data_num, String room_code, String target_user_id, String search_key) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("last_timestamp", last_timestamp);
        params.put("data_num", String.valueOf(data_num));
        params.put("room_code", room_code);
        // A null or empty target user id is sent as an empty string, so the key is always present,
        // while search_key is sent exactly as given.
        if (TextUtils.isEmpty(target_user_id)) {
            params.put("target_user_id", "");
        }else {
            params.put("target_user_id",target_user_id);
        }
        params.put("search_key",search_key);
        return ApiClient.postToServer("chat/GetChatMsgHistory", params);
    }

    public static String getSceneChatTarget(int chat_scene, String data_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scene", String.valueOf(chat_scene));
        params.put("data_id", data_id);
        return ApiClient.postToServer("User/GetSceneChatTarget", params);
    }

    /**
     * 获取会话列表页
     *
     * @param page 页码
     * @param pageSize 页大小
     * @param beginTime 要查询的时间段(开始时间)
     * @param endTime 要查询的时间段(结束时间)
     * @param userPhone 要查询的手机号码
     * @param searchKey 查询关键词
     */
    public static String getRoomHistory(int page, int pageSize, String beginTime,
                                        String endTime, String userPhone, String searchKey) {
        // The paging ints are sent as decimal text, and the time range, phone and keyword strings
        // are sent unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        params.put("begin_time", beginTime);
        params.put("end_time", endTime);
        params.put("user_phone", userPhone);
        params.put("search_key", searchKey);
        return ApiClient.postToServer("chat/GetRoomHistory", params);
    }

    /**
     * 获取聊天室信息
     *
     * @param roomCode 聊天室编码
     */
    public static String getChatRoomInfo(String roomCode) {
        Map<String, String> params = new HashMap<>();
        params.put("room_code", roomCode);
        // This path starts with "Chat/" where most others here use "chat/", and both are appended
        // to the same serverUrl.
        return ApiClient.postToServer("Chat/GetChatRoomInfo", params);
    }



    public static String getCustomerInfo(int chatScene, String dataId) {
        // Sends the same request as getSceneChatTarget: the scene int goes as "scene" and dataId
        // as "data_id".
        return getSceneChatTarget(chatScene, dataId);
    }
}

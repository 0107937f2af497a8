/*
 * Turns chat responses, held as text in the inherited result field, into room and message models.
 * parseRoomsInPlace, and parse, which calls it, read an object with data_count and data_list and
 * fill this object's rooms and dataCount. parseRooms reads a bare array of the same room entries
 * and returns a new list without touching this object. In both, each room entry is nested as room
 * to groups to msg_list, becoming ChatRoom to ChatGroup to ChatMessage. parseMessages reads one
 * chat's details and flat message list into this object's own fields and messages. Several getters
 * are aliases over the same field, for example getRooms and getRecordList.
 */
package com.zenvirix.jiaotadian.data.chat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * A response instance is the parser and holder for one reply; the rooms it parses are plain
 * ChatRoom instances built with the no-arg constructor, whose result stays unset.
 */
public class ChatRoom extends BaseResponse2 {
    private String avatar;
    private String chatRoomId;
    private String chatType;
    private String nickname;
    private String receiveName;
    private String receivePortrait;
    private String remarkName;
    private String updateTime;
    private String userId;
    private String content;
    private String lastUserId;
    private String phone;
    private String receivePhone;
    private String storeUserId;
    private String time;
    private String type;
    private String arg01;
    private String arg02;
    private String arg03;
    private String businessPhone;
    private String role;
    /**
     * Kept as a string; only setUnreadCount writes it, since no parser here reads an unread count
     * from the JSON.
     */
    private String unreadCount;
    private String roomPortrait;
    private String roomName;
    private String newMessage;
    private String newMessageType;
    private String newMessageSendTime;
    private String roomCode;
    private String targetUserPhone;
    private String targetUserId;
    private String targetUserRemarkName;
    private String lastMessage;
    private String lastTime;
    private String displayName;
    private String roomType;
    /**
     * Filled by the room-list parsers for each child room; the parent object parsed by
     * parseRoomsInPlace keeps its rooms in rooms instead.
     */
    private ArrayList<ChatGroup> groups;
    /**
     * Filled by parseMessages; getMessages and getMessageList both return this same list.
     */
    private ArrayList<ChatMessage> messages;
    /**
     * Total reported by the server under data_count, not the size of the parsed list; getDataCount
     * and getTotalCount both return it.
     */
    private int dataCount;
    /**
     * Replaced with a new list on every parseRoomsInPlace call, so earlier results are dropped.
     */
    private List<ChatRoom> rooms;

    /**
     * Used for the per-room models, which hold parsed values only and no response text.
     */
    public ChatRoom() {
    }

    public ChatRoom(String result) {
        super(result);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomPortrait(String roomPortrait) {
        this.roomPortrait = roomPortrait;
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

    /**
     * Parses the result into rooms and dataCount and returns this for chaining. For input
     * {"data_count":5,"data_list":[one room with one group of two messages]}, dataCount becomes 5
     * and rooms holds one ChatRoom with one ChatGroup of two ChatMessages.
     */
    public ChatRoom parseRoomsInPlace() {
        // Set before parsing begins so getRooms returns an empty list, not null, when the text
        // cannot be parsed.
        rooms = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when data_count is absent or not a number.
            dataCount = jsonObject.optInt("data_count");
            // getJSONArray throws JSONException when data_list is missing or not an array;
            // dataCount has already been set by then, and rooms stays empty.
            JSONArray jsonArray = jsonObject.getJSONArray("data_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                // The outer variable is reused for the room entry, and the message loop below
                // reads target_user_id and target_user_phone from this room object.
                jsonObject = jsonArray.optJSONObject(i);
                ChatRoom model = new ChatRoom();
                model.setRoomPortrait(jsonObject.optString("room_portrait"));
                model.setRoomName(jsonObject.optString("room_name"));
                model.setNewMessage(jsonObject.optString("new_message"));
                model.setNewMessageType(jsonObject.optString("new_message_type"));
                model.setNewMessageSendTime(jsonObject.optString("new_message_send_time"));
                model.setRoomCode(jsonObject.optString("room_code"));
                model.setTargetUserPhone(jsonObject.optString("target_user_phone"));
                model.setTargetUserId(jsonObject.optString("target_user_id"));
                model.setTargetUserRemarkName(jsonObject.optString("target_user_remark_name"));
                // optJSONArray returns null when groups is missing, so every room entry is
                // expected to carry a groups array.
                JSONArray groupsJson = jsonObject.optJSONArray("groups");
                ArrayList<ChatGroup> chatGroups = new ArrayList<>();
                for (int groupIndex = 0; groupIndex < groupsJson.length(); groupIndex++) {
                    ChatGroup chatGroup = new ChatGroup();
                    JSONObject groupJson = groupsJson.optJSONObject(groupIndex);
                    chatGroup.setGroupCode(groupJson.optString("group_code"));
                    JSONArray messagesJson = groupJson.optJSONArray("msg_list");
                    ArrayList<ChatMessage> chatMessages = new ArrayList<>();
                    for (int messageIndex = 0; messageIndex < messagesJson.length(); messageIndex++) {
                        ChatMessage chatMessage = new ChatMessage();
                        JSONObject messageJson = messagesJson.optJSONObject(messageIndex);
                        chatMessage.setMsgType(messageJson.optString("msg_type"));
                        chatMessage.setMsgCode(messageJson.optString("msg_code"));
                        // Each message takes the target user id and phone from its enclosing room
                        // rather than from its own JSON, so all messages in a room share them.
                        chatMessage.setTargetUserId(jsonObject.optString("target_user_id"));
                        chatMessage.setTargetUserPhone(jsonObject.optString("target_user_phone"));
                        chatMessage.setSendUserCode(messageJson.optString("send_user_code"));
                        chatMessage.setReceiveUserCode(messageJson.optString("receive_user_code"));
                        chatMessage.setReceiveRoomCode(messageJson.optString("receive_room_code"));
                        chatMessage.setGroupCode(messageJson.optString("group_code"));
                        chatMessage.setMsgContent(messageJson.optString("msg_content"));
                        chatMessage.setSendTime(messageJson.optString("send_time"));
                        // Room-list messages always start as unread, not new, and received,
                        // whatever the server sent for them.
                        chatMessage.setIsAlready("0");
                        chatMessage.setIsNew("0");
                        chatMessage.setSendOrReceive(MessageDirection.RECEIVE.getValue());
                        chatMessages.add(chatMessage);
                    }
                    chatGroup.setMessages(chatMessages);
                    chatGroups.add(chatGroup);
                }
                model.setGroups(chatGroups);
                rooms.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns this so a caller can chain, for example parseRoomsInPlace().getRooms().
        return this;
    }

    /**
     * Parses one chat's reply: top-level details go into this object's fields, and each data_list
     * item becomes a ChatMessage in messages. Returns this.
     */
    public ChatRoom parseMessages() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The explicit default 0 covers a missing or non-numeric data_count.
            dataCount = jsonObject.optInt("data_count", 0);
            avatar = jsonObject.optString("avatar");
            chatRoomId = jsonObject.optString("chat_room_id");
            chatType = jsonObject.optString("chat_type");
            nickname = jsonObject.optString("nickname");
            receiveName = jsonObject.optString("receive_name");
            receivePortrait = jsonObject.optString("receive_portrait");
            remarkName = jsonObject.optString("remark_name");
            updateTime = jsonObject.optString("update_time");
            userId = jsonObject.optString("user_id");
            // If data_list is missing this throws before messages is replaced, so messages keeps
            // its previous value, which is null on a fresh object, while the top-level fields
            // above are already set.
            JSONArray jsonArray = jsonObject.getJSONArray("data_list");
            messages = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                ChatMessage message = new ChatMessage();
                // getJSONObject throws on an entry that is not an object; the catch then leaves
                // messages holding only the entries before it.
                jsonObject = jsonArray.getJSONObject(i);
                message.setMsgType(jsonObject.optString("msg_type"));
                message.setMsgCode(jsonObject.optString("msg_code"));
                // is_self equal to 1 marks the current user's own message. A missing or
                // non-numeric is_self reads as 0, so the message is treated as received.
                if (jsonObject.optInt("is_self") == 1) {
                    message.setSendOrReceive(MessageDirection.SEND.getValue());
                    // A sent message counts as read once receive_time is anything other than the
                    // string "0". A missing receive_time defaults to "0", so {"is_self":1} gives
                    // isAlready "0" and {"is_self":1,"receive_time":"12"} gives "1".
                    if ("0".equals(jsonObject.optString("receive_time", "0"))) {
                        message.setIsAlready("0");
                    } else {
                        message.setIsAlready("1");
                    }
                } else {
                    message.setSendOrReceive(MessageDirection.RECEIVE.getValue());
                    // Received messages in a fetched history are always marked read.
                    message.setIsAlready("1");
                }
                // Here the target id comes from the message's sender_business_id, and the phone is
                // blanked because this reply carries none per message.
                message.setTargetUserId(jsonObject.optString("sender_business_id"));
                message.setTargetUserPhone("");
                message.setSendUserCode(jsonObject.optString("send_user_code"));
                message.setReceiveUserCode(jsonObject.optString("receive_user_code"));
                message.setReceiveRoomCode(jsonObject.optString("receive_room_code"));
                message.setGroupCode(jsonObject.optString("group_code"));
                message.setMsgContent(jsonObject.optString("msg_content"));
                message.setSendTime(jsonObject.optString("send_time"));
                message.setIsNew("0");
                messages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserPhone() {
        return targetUserPhone;
    }

    public String getTargetUserRemarkName() {
        return targetUserRemarkName;
    }

    public void setGroups(ArrayList<ChatGroup> groups) {
        this.groups = groups;
    }

    public void setMessages(ArrayList<ChatMessage> messages) {
        this.messages = messages;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setNewMessage(String newMessage) {
        this.newMessage = newMessage;
    }

    /**
     * Same room mapping as parseRoomsInPlace, but the result must be a bare JSON array. It builds
     * and returns a new list and leaves rooms and dataCount untouched.
     */
    public ArrayList<ChatRoom> parseRooms() {
        ArrayList<ChatRoom> models = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                ChatRoom model = new ChatRoom();
                model.setRoomPortrait(jsonObject.optString("room_portrait"));
                model.setRoomName(jsonObject.optString("room_name"));
                model.setNewMessage(jsonObject.optString("new_message"));
                model.setNewMessageType(jsonObject.optString("new_message_type"));
                model.setNewMessageSendTime(jsonObject.optString("new_message_send_time"));
                model.setRoomCode(jsonObject.optString("room_code"));
                model.setTargetUserPhone(jsonObject.optString("target_user_phone"));
                model.setTargetUserId(jsonObject.optString("target_user_id"));
                model.setTargetUserRemarkName(jsonObject.optString("target_user_remark_name"));
                JSONArray groupsJson = jsonObject.optJSONArray("groups");
                ArrayList<ChatGroup> chatGroups = new ArrayList<>();
                for (int groupIndex = 0; groupIndex < groupsJson.length(); groupIndex++) {
                    ChatGroup chatGroup = new ChatGroup();
                    JSONObject groupJson = groupsJson.optJSONObject(groupIndex);
                    chatGroup.setGroupCode(groupJson.optString("group_code"));
                    JSONArray messagesJson = groupJson.optJSONArray("msg_list");
                    ArrayList<ChatMessage> chatMessages = new ArrayList<>();
                    for (int messageIndex = 0; messageIndex < messagesJson.length(); messageIndex++) {
                        ChatMessage chatMessage = new ChatMessage();
                        JSONObject messageJson = messagesJson.optJSONObject(messageIndex);
                        chatMessage.setMsgType(messageJson.optString("msg_type"));
                        chatMessage.setMsgCode(messageJson.optString("msg_code"));
                        chatMessage.setTargetUserId(jsonObject.optString("target_user_id"));
                        chatMessage.setTargetUserPhone(jsonObject.optString("target_user_phone"));
                        chatMessage.setSendUserCode(messageJson.optString("send_user_code"));
                        chatMessage.setReceiveUserCode(messageJson.optString("receive_user_code"));
                        chatMessage.setReceiveRoomCode(messageJson.optString("receive_room_code"));
                        chatMessage.setGroupCode(messageJson.optString("group_code"));
                        chatMessage.setMsgContent(messageJson.optString("msg_content"));
                        chatMessage.setSendTime(messageJson.optString("send_time"));
                        chatMessage.setIsAlready("0");
                        chatMessage.setIsNew("0");
                        chatMessage.setSendOrReceive(MessageDirection.RECEIVE.getValue());
                        chatMessages.add(chatMessage);
                    }
                    chatGroup.setMessages(chatMessages);
                    chatGroups.add(chatGroup);
                }
                model.setGroups(chatGroups);
                models.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    public void setNewMessageType(String newMessageType) {
        this.newMessageType = newMessageType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserPhone(String targetUserPhone) {
        this.targetUserPhone = targetUserPhone;
    }

    public void setTargetUserRemarkName(String targetUserRemarkName) {
        this.targetUserRemarkName = targetUserRemarkName;
    }

    public List<ChatRoom> getRooms() {
        return rooms;
    }

    public ArrayList<ChatMessage> getMessages() {
        return messages;
    }

    public String getNewMessage() {
        return newMessage;
    }

    public String getNewMessageSendTime() {
        return newMessageSendTime;
    }

    public String getNewMessageType() {
        return newMessageType;
    }

    public void setNewMessageSendTime(String newMessageSendTime) {
        this.newMessageSendTime = newMessageSendTime;
    }

    public ArrayList<ChatGroup> getGroups() {
        return groups;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getArg01() {
        return arg01;
    }

    public void setArg01(String arg01) {
        this.arg01 = arg01;
    }

    public String getArg02() {
        return arg02;
    }

    public void setArg02(String arg02) {
        this.arg02 = arg02;
    }

    public void setArg03(String arg03) {
        this.arg03 = arg03;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Alias for roomCode; getRoomId and getRoomCode return the same value.
     */
    public String getRoomId() {
        return roomCode;
    }

    /**
     * Writes roomCode, so it overwrites whatever setRoomCode stored.
     */
    public void setRoomId(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getChatType() {
        return chatType;
    }

    public ArrayList<ChatMessage> getMessageList() {
        return messages;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePortrait() {
        return receivePortrait;
    }

    /**
     * Returns the same list as getRooms.
     */
    public List<ChatRoom> getRecordList() {
        return rooms;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public int getTotalCount() {
        return dataCount;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLastUserId(String lastUserId) {
        this.lastUserId = lastUserId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setReceivePortrait(String receivePortrait) {
        this.receivePortrait = receivePortrait;
    }

    public void setStoreUserId(String storeUserId) {
        this.storeUserId = storeUserId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Delegates to parseRoomsInPlace, so it expects the object form with data_list.
     */
    public ChatRoom parse() {
        return parseRoomsInPlace();
    }
}

package com.zenvirix.jiaotadian.chatdb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;

import java.util.ArrayList;

public class ChatDataStore {
    private Cursor cursor;
    private String sql;
    //数据库
    private SQLiteDatabase database;

    public ChatDataStore(Context context) {

      database=new DatabaseHelper(context).getWritableDatabase();
    }


    /**
     * 插入一个聊天室
     *
     * @param room
     */
    public void insertChatRoom(ChatRoom room) {
        try {
            sql = "insert into chat_room(room_portrait,room_name,new_message,new_message_type,new_message_send_time,room_code,role,business_phone,arg01,arg02,arg03) values(?,?,?,?,?,?,?,?,?,?,?)";
            database.execSQL(sql, new String[]{room.getRoomPortrait(), room.getRoomName(), room.getNewMessage(), room.getNewMessageType(), room.getNewMessageSendTime(), room.getRoomCode(), room.getRole(), room.getBusinessPhone() == null ? "" : room.getBusinessPhone(), room.getArg01(), room.getArg02() != null ? room.getArg02() : "", null});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将某个聊天室的消息全部设置为已读
     *
     * @param room
     */
    public void markRoomRead(ChatRoom room) {
        sql = "update chat_message set is_already=?  where  receive_room_code=?";
        try {
            database.execSQL(sql, new String[]{"1", room.getRoomCode()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ChatRoom findChatRoom(String arg01, String arg02) {
        try {
            sql = "select * from chat_room where arg01=? and arg02=?";
            ChatRoom chatRoom = new ChatRoom();
            cursor = database.rawQuery(sql, new String[]{arg01, arg02});
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                chatRoom.setRoomPortrait(cursor.getString(cursor.getColumnIndex("room_portrait")));
                chatRoom.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                chatRoom.setNewMessage(cursor.getString(cursor.getColumnIndex("new_message")));
                chatRoom.setNewMessageType(cursor.getString(cursor.getColumnIndex("new_message_type")));
                chatRoom.setNewMessageSendTime(cursor.getString(cursor.getColumnIndex("new_message_send_time")));
                chatRoom.setRoomCode(cursor.getString(cursor.getColumnIndex("room_code")));
                chatRoom.setRole(cursor.getString(cursor.getColumnIndex("role")));
                chatRoom.setArg01(cursor.getString(cursor.getColumnIndex("arg01")));
                chatRoom.setArg02(cursor.getString(cursor.getColumnIndex("arg02")));
                chatRoom.setArg03(cursor.getString(cursor.getColumnIndex("arg03")));
                return chatRoom;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 查找本地数据库中聊天室
     */
    public ArrayList<ChatRoom> listChatRooms(String userId) {
        ArrayList<ChatRoom> chatRooms = new ArrayList<>();
        try {
            sql = "select * from chat_room where arg01=? order by new_message_send_time desc";
            cursor = database.rawQuery(sql, new String[]{userId});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    ChatRoom chatRoom = new ChatRoom();
                    chatRoom.setRoomPortrait(cursor.getString(cursor.getColumnIndex("room_portrait")));
                    chatRoom.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                    chatRoom.setNewMessage(cursor.getString(cursor.getColumnIndex("new_message")));
                    chatRoom.setNewMessageType(cursor.getString(cursor.getColumnIndex("new_message_type")));
                    chatRoom.setNewMessageSendTime(cursor.getString(cursor.getColumnIndex("new_message_send_time")));
                    chatRoom.setRoomCode(cursor.getString(cursor.getColumnIndex("room_code")));
                    chatRoom.setBusinessPhone(cursor.getString(cursor.getColumnIndex("business_phone")));
                    chatRoom.setRole(cursor.getString(cursor.getColumnIndex("role")));
                    chatRoom.setArg01(cursor.getString(cursor.getColumnIndex("arg01")));
                    chatRoom.setArg02(cursor.getString(cursor.getColumnIndex("arg02")));
                    chatRoom.setArg03(cursor.getString(cursor.getColumnIndex("arg03")));
                    chatRooms.add(chatRoom);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatRooms;
    }

    /**
     * 将某聊天室中早于指定发送时间的消息设置为已读
     *
     * @param currentSendTime
     * @param currentReceiveRoomCode
     */
    public void markReadBefore(String currentSendTime, String currentReceiveRoomCode) {
        try {
            sql = "update chat_message set is_already = ? where send_time < ? and receive_room_code = ? ";
            database.execSQL(sql, new String[]{"1", currentSendTime, currentReceiveRoomCode});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前聊天房间是否已经在本地建立
     *
     * @param chatRoomCode
     */
    public boolean hasChatRoom(String chatRoomCode) {
        sql = "select * from chat_room where room_code=?";
        try {
            cursor = database.rawQuery(sql, new String[]{chatRoomCode});
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public String getPeerUserId(String currentChatRoomCode) {
        try {
            sql = " select receive_user_id from chat_message  where  receive_room_code = ? and send_or_receive = '1' ";
            cursor = database.rawQuery(sql, new String[]{currentChatRoomCode});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String peerUserId = cursor.getString(cursor.getColumnIndex("receive_user_id"));
                return peerUserId;
            }
            sql = " select target_user_id from chat_message  where  receive_room_code = ? and send_or_receive = '2' ";
            cursor = database.rawQuery(sql, new String[]{currentChatRoomCode});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String peerUserId = cursor.getString(cursor.getColumnIndex("target_user_id"));
                return peerUserId;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }

        return "";
    }


    /**
     * 查找本地数据库某个聊天室所有聊天记录或者是新消息
     *
     * @param receiveRoomCode
     * @param isNewFlag
     */
    public ArrayList<ChatMessage> listRoomMessages(String receiveRoomCode, String isNewFlag) {
        Cursor localChatMessagesCursor = null;
        ArrayList<ChatMessage> localMessages = null;

        try {
            localMessages = new ArrayList<>();

            if (TextUtils.isEmpty(isNewFlag)) {
                sql = "select * from chat_message where  receive_room_code=?";
                localChatMessagesCursor = database.rawQuery(sql, new String[]{receiveRoomCode});
            } else {
                sql = "select * from chat_message where  receive_room_code=? and is_new=? ";
                localChatMessagesCursor = database.rawQuery(sql, new String[]{receiveRoomCode, isNewFlag});
            }

            if (localChatMessagesCursor.getCount() != 0) {
                boolean next = localChatMessagesCursor.moveToFirst();
                if (next) {
                    while (!localChatMessagesCursor.isAfterLast()) {
                        ChatMessage message = new ChatMessage();
                        message.setId(String.valueOf(localChatMessagesCursor.getInt(localChatMessagesCursor.getColumnIndex("_id"))));
                        message.setSendOrReceive(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("send_or_receive")));
                        message.setMsgType(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("msg_type")));
                        message.setMsgCode(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("msg_code")));
                        message.setSendUserCode(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("send_user_code")));
                        message.setReceiveUserCode(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("receive_user_code")));
                        message.setReceiveRoomCode(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("receive_room_code")));
                        message.setGroupCode(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("group_code")));
                        message.setMsgContent(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("msg_content")));
                        message.setSendTime(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("send_time")));
                        message.setReceiveUserId(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("receive_user_id")));
                        message.setTargetUserId(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("target_user_id")));
                        message.setTargetUserPhone(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("target_user_phone")));
                        String isAlready = localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("is_already"));

                        if (MessageDirection.RECEIVE.getValue().equals(message.getSendOrReceive())) {
                            if (TextUtils.isEmpty(isAlready) || isAlready.equals("0")) {
                                Integer localRowId = localChatMessagesCursor.getInt(localChatMessagesCursor.getColumnIndex("_id"));
                                sql = "update chat_message set is_already=? where _id=?";
                                database.execSQL(sql, new String[]{"1", String.valueOf(localRowId)});
                            }
                            message.setIsAlready("1");
                        } else {
                            message.setIsAlready(isAlready);
                        }

                        String isNew = localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("is_new"));
                        if (TextUtils.isEmpty(isNew) || isNew.equals("0")) {
                            Integer localRowId = localChatMessagesCursor.getInt(localChatMessagesCursor.getColumnIndex("_id"));
                            sql = "update chat_message set is_new=? where _id=?";
                            database.execSQL(sql, new String[]{"1", String.valueOf(localRowId)});
                        }
                        message.setIsNew("1");

                        message.setArg01(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("arg01")));
                        message.setArg02(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("arg02")));
                        message.setArg03(localChatMessagesCursor.getString(localChatMessagesCursor.getColumnIndex("arg03")));
                        localMessages.add(message);
                        localChatMessagesCursor.moveToNext();
                    }
                }
            }
        } catch (
                SQLException e)

        {
            e.printStackTrace();
        } finally

        {
            if (localChatMessagesCursor != null) {
                localChatMessagesCursor.close();
            }
        }

        return localMessages;
    }

    /**
     * 调换两个用户之间消息的收发方向
     *
     * @param fromUserId
     * @param toUserId
     */
    public void swapMessageDirections(String fromUserId, String toUserId) {
        try {
            sql = "select * from chat_message where (receive_user_id=? and target_user_id =?) or  (target_user_id=? and receive_user_id=?)";
            cursor = database.rawQuery(sql, new String[]{fromUserId, toUserId, fromUserId, toUserId});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Integer rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                    String messageDirection = cursor.getString(cursor.getColumnIndex("send_or_receive"));
                    //取反
                    MessageDirection messageDir = messageDirection.equals(MessageDirection.SEND.getValue()) ? MessageDirection.RECEIVE : MessageDirection.SEND;
                    sql = "update chat_message set send_or_receive=? where _id=?";
                    database.execSQL(sql, new String[]{messageDir.getValue(), String.valueOf(rowId)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入一条聊天消息，备注名不为空时同时保存备注名
     *
     * @param chatMessage
     * @param remarkName
     */
    public void insertChatMessage(ChatMessage chatMessage, String remarkName) {
        try {
            sql = "insert into chat_message(send_or_receive,msg_type,msg_code,receive_user_id,send_user_code,receive_user_code,target_user_id,receive_room_code,group_code,msg_content,send_time,is_already,is_new,target_user_phone,arg01,arg02,arg03) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            database.execSQL(sql, new String[]{chatMessage.getSendOrReceive(), chatMessage.getMsgType(), chatMessage.getMsgCode(), chatMessage.getReceiveUserId(), chatMessage.getSendUserCode(), chatMessage.getReceiveUserCode(), chatMessage.getTargetUserId(), chatMessage.getReceiveRoomCode(), chatMessage.getGroupCode(), chatMessage.getMsgContent(), chatMessage.getSendTime(), chatMessage.getIsAlready(), chatMessage.getIsNew(), chatMessage.getTargetUserPhone(), chatMessage.getArg01(), null, null});

            if (!TextUtils.isEmpty(remarkName)) {
                if (chatMessage.getSendOrReceive().equals(MessageDirection.SEND.getValue())) {
                    saveRemarkName(chatMessage.getTargetUserId(), chatMessage.getReceiveUserId(), remarkName);
                } else if (chatMessage.getSendOrReceive().equals(MessageDirection.RECEIVE.getValue())) {
                    saveRemarkName(chatMessage.getReceiveUserId(), chatMessage.getTargetUserId(), remarkName);
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新聊天室信息
     *
     * @param chatRoom
     */
    public void updateChatRoom(ChatRoom chatRoom) {
        try {
            sql = "update chat_room set  room_portrait=?,room_name=?,new_message=?,new_message_type=?,new_message_send_time=?,business_phone=?,arg01=? ,arg02=? where room_code=?";
            database.execSQL(sql, new String[]{chatRoom.getRoomPortrait(), chatRoom.getRoomName(), chatRoom.getNewMessage(), chatRoom.getNewMessageType(), chatRoom.getNewMessageSendTime(), chatRoom.getBusinessPhone() == null ? "" : chatRoom.getBusinessPhone(), chatRoom.getArg01(), chatRoom.getArg02() != null ? chatRoom.getArg02() : "", chatRoom.getRoomCode()});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新消息的接收者ID
     *
     * @param message
     */
    public void updateReceiveUserId(ChatMessage message) {
        try {
            sql = "update chat_message set receive_user_id=? where _id=?";
            database.execSQL(sql, new String[]{message.getReceiveUserId(), message.getId()});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取信息的备注名
     */
    public String getRemarkName(String senderId, String receiverId) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from message_relation where  user_id=? and target_user_id =?", new String[]{senderId, receiverId});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String remarkName = cursor.getString(cursor.getColumnIndex("remark_name"));
                return remarkName;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 为每个聊天室加载本地聊天记录并统计新消息数量
     *
     * @param chatRooms
     */
    public ArrayList<ChatRoom> fillUnreadCounts(ArrayList<ChatRoom> chatRooms) {
        try {
            ChatRoom chatRoom;
            ArrayList<ChatMessage> localMessages;//当前聊天室的所有聊天消息
            int unreadCount;
            ChatMessage message;
            for (int i = 0; i < chatRooms.size(); i++) {
                chatRoom = chatRooms.get(i);
                localMessages = new ArrayList<>();
                sql = "select * from chat_message where  receive_room_code=?";
                cursor = database.rawQuery(sql, new String[]{chatRoom.getRoomCode()});

                if (cursor.getCount() != 0) {
                    unreadCount = 0;
                    while (cursor.moveToNext()) {
                        message = new ChatMessage();
                        message.setId(String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
                        message.setSendOrReceive(cursor.getString(cursor.getColumnIndex("send_or_receive")));
                        message.setMsgType(cursor.getString(cursor.getColumnIndex("msg_type")));
                        message.setMsgCode(cursor.getString(cursor.getColumnIndex("msg_code")));
                        message.setSendUserCode(cursor.getString(cursor.getColumnIndex("send_user_code")));
                        message.setReceiveUserCode(cursor.getString(cursor.getColumnIndex("receive_user_code")));
                        message.setReceiveRoomCode(cursor.getString(cursor.getColumnIndex("receive_room_code")));
                        message.setGroupCode(cursor.getString(cursor.getColumnIndex("group_code")));
                        message.setMsgContent(cursor.getString(cursor.getColumnIndex("msg_content")));
                        message.setSendTime(cursor.getString(cursor.getColumnIndex("send_time")));
                        message.setReceiveUserId(cursor.getString(cursor.getColumnIndex("receive_user_id")));
                        message.setTargetUserId(cursor.getString(cursor.getColumnIndex("target_user_id")));
                        message.setTargetUserPhone(cursor.getString(cursor.getColumnIndex("target_user_phone")));
                        message.setIsAlready(cursor.getString(cursor.getColumnIndex("is_already")));
                        String isNew = cursor.getString(cursor.getColumnIndex("is_new"));
                        if (MessageDirection.RECEIVE.getValue().equals(message.getSendOrReceive())) { //只统计接收到的、is_new为0的消息
                            if (!TextUtils.isEmpty(isNew) && "0".equals(isNew)) {
                                unreadCount += 1;
                            }
                        }
                        message.setIsNew(isNew);
                        message.setArg01(cursor.getString(cursor.getColumnIndex("arg01")));
                        message.setArg02(cursor.getString(cursor.getColumnIndex("arg02")));
                        message.setArg03(cursor.getString(cursor.getColumnIndex("arg03")));
                        localMessages.add(message);
                    }
                } else {
                    unreadCount = 0;
                }
                cursor.close();
                chatRoom.setMessages(localMessages);
                chatRoom.setUnreadCount("" + unreadCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatRooms;
    }

    /**
     * 查找本地数据库中聊天室
     */
    public ChatRoom getChatRoom(String roomCode) {
        ChatRoom chatRoom = null;
        try {
            sql = "select * from chat_room where room_code=?";
            chatRoom = new ChatRoom();
            cursor = database.rawQuery(sql, new String[]{roomCode});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    chatRoom.setRoomPortrait(cursor.getString(cursor.getColumnIndex("room_portrait")));
                    chatRoom.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                    chatRoom.setNewMessage(cursor.getString(cursor.getColumnIndex("new_message")));
                    chatRoom.setNewMessageType(cursor.getString(cursor.getColumnIndex("new_message_type")));
                    chatRoom.setNewMessageSendTime(cursor.getString(cursor.getColumnIndex("new_message_send_time")));
                    chatRoom.setRoomCode(cursor.getString(cursor.getColumnIndex("room_code")));
                    chatRoom.setRole(cursor.getString(cursor.getColumnIndex("role")));
                    chatRoom.setArg01(cursor.getString(cursor.getColumnIndex("arg01")));
                    chatRoom.setArg02(cursor.getString(cursor.getColumnIndex("arg02")));
                    chatRoom.setArg03(cursor.getString(cursor.getColumnIndex("arg03")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatRoom;
    }

    /**
     * 删除本地的聊天室
     */
    public void deleteChatRoom(String chatRoomCode) {
        try {
            sql = "delete  from chat_room  where room_code=?";
            database.execSQL(sql, new String[]{chatRoomCode});
            database.execSQL("delete  from chat_message where receive_room_code=?", new String[]{chatRoomCode});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param userId       消息持有者
     * @param targetUserId 对方用户
     * @param remarkName   备注名
     */
    public void saveRemarkName(String userId, String targetUserId, String remarkName) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from message_relation where  user_id=? and target_user_id =?", new String[]{userId, targetUserId});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String oldRemarkName = cursor.getString(cursor.getColumnIndex("remark_name"));
                if (TextUtils.isEmpty(oldRemarkName) || !oldRemarkName.equals(remarkName)) {
                    sql = "update message_relation set  remark_name=? where user_id=? and target_user_id=?";
                    database.execSQL(sql, new String[]{remarkName, userId, targetUserId});
                }
            } else {
                sql = "insert into message_relation(user_id,target_user_id,remark_name,arg01,arg02,arg03,arg04,arg05) values(?,?,?,?,?,?,?,?)";
                database.execSQL(sql, new String[]{userId, targetUserId, remarkName, null, null, null, null, null});
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获得全部接收到的新消息的数量
     */
    public int countUnreadMessages() {
        ArrayList<ChatMessage> messages = new ArrayList<>();
        try {
            sql = "select * from chat_message where is_new=? and send_or_receive = ? ";
            cursor = database.rawQuery(sql, new String[]{"0", MessageDirection.RECEIVE.getValue()});
        } catch (Exception e) {
            e.printStackTrace();
            //查询失败时创建聊天室表和消息表
            sql = "create table if not exists  chat_room(_id integer primary key autoincrement, room_portrait varchar,room_name varchar,new_message text,new_message_type varchar,new_message_send_time varchar,business_phone varchar,role varchar,room_code varchar,arg01 varchar,arg02 varchar,arg03 varchar)";
            database.execSQL(sql);
            sql = "create table  if not exists  chat_message(_id integer primary key autoincrement,send_or_receive,msg_type varchar,msg_code varchar,send_user_code varchar,receive_user_code varchar,receive_user_id varchar,target_user_id varchar,receive_room_code varchar,group_code varchar,msg_content text,send_time varchar,is_already varchar,is_new varchar,target_user_phone varchar,arg01 varchar,arg02 varchar,arg03 varchar)";
            database.execSQL(sql);
            return 0;
        }
        return cursor.getCount();

    }

    /**
     * 查找本地数据某两个联系人之间的对话聊天记录(可能两个是一个房间，也可能不是)
     *
     * @param fromUserId
     * @param toUserId
     * @param isNewFlag
     */
    public ArrayList<ChatMessage> listConversation(String fromUserId, String toUserId, String isNewFlag) {
        ArrayList<ChatMessage> messages = new ArrayList<>();
        if (!TextUtils.isEmpty(fromUserId) && !TextUtils.isEmpty(toUserId)) {
            if (TextUtils.isEmpty(isNewFlag)) {
                sql = "select * from chat_message where (receive_user_id=? and target_user_id =?) or  (target_user_id=? and receive_user_id=?)";
                cursor = database.rawQuery(sql, new String[]{fromUserId, toUserId, fromUserId, toUserId});
            } else {
                sql = "select * from chat_message where (receive_user_id=? and target_user_id =? and is_new=?) or (target_user_id=? and receive_user_id=? and is_new=?)";
                cursor = database.rawQuery(sql, new String[]{fromUserId, toUserId, isNewFlag, fromUserId, toUserId, isNewFlag});
            }

            try {
                if (cursor.getCount() != 0) {
                    ChatMessage message = null;
                    boolean next = cursor.moveToFirst();
                    if (next) {
                        while (!cursor.isAfterLast()) {
                            message = new ChatMessage();
                            message.setId(String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
                            message.setSendOrReceive(cursor.getString(cursor.getColumnIndex("send_or_receive")));

                            message.setMsgType(cursor.getString(cursor.getColumnIndex("msg_type")));
                            message.setMsgCode(cursor.getString(cursor.getColumnIndex("msg_code")));
                            message.setSendUserCode(cursor.getString(cursor.getColumnIndex("send_user_code")));
                            message.setReceiveUserCode(cursor.getString(cursor.getColumnIndex("receive_user_code")));
                            message.setReceiveRoomCode(cursor.getString(cursor.getColumnIndex("receive_room_code")));
                            message.setGroupCode(cursor.getString(cursor.getColumnIndex("group_code")));
                            message.setMsgContent(cursor.getString(cursor.getColumnIndex("msg_content")));
                            message.setSendTime(cursor.getString(cursor.getColumnIndex("send_time")));
                            message.setReceiveUserId(cursor.getString(cursor.getColumnIndex("receive_user_id")));
                            message.setTargetUserId(cursor.getString(cursor.getColumnIndex("target_user_id")));
                            message.setTargetUserPhone(cursor.getString(cursor.getColumnIndex("target_user_phone")));
                            String isAlready = cursor.getString(cursor.getColumnIndex("is_already"));

                            if (MessageDirection.RECEIVE.getValue().equals(message.getSendOrReceive())) {
                                if (TextUtils.isEmpty(isAlready) || isAlready.equals("0")) {
                                    Integer messageId = cursor.getInt(cursor.getColumnIndex("_id"));
                                    sql = "update chat_message set is_already=? where _id=?";
                                    database.execSQL(sql, new String[]{"1", String.valueOf(messageId)});
                                }
                                message.setIsAlready("1");
                            } else {
                                message.setIsAlready(isAlready);
                            }

                            String isNew = cursor.getString(cursor.getColumnIndex("is_new"));
                            if (TextUtils.isEmpty(isNew) || isNew.equals("0")) {
                                Integer messageId = cursor.getInt(cursor.getColumnIndex("_id"));
                                sql = "update chat_message set is_new=? where _id=?";
                                database.execSQL(sql, new String[]{"1", String.valueOf(messageId)});
                            }

                            message.setIsNew("1");

                            message.setArg01(cursor.getString(cursor.getColumnIndex("arg01")));
                            message.setArg02(cursor.getString(cursor.getColumnIndex("arg02")));
                            message.setArg03(cursor.getString(cursor.getColumnIndex("arg03")));
                            messages.add(message);
                            cursor.moveToNext();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return messages;
    }

    /**
     * 清除本地数据库中某聊天室的所有消息
     *
     * @param currentChatRoomCode
     */
    public void deleteMessagesByRoom(String currentChatRoomCode) {
        try {
            database.execSQL("delete  from chat_message where receive_room_code=?", new String[]{currentChatRoomCode});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除本地数据库中两个用户之间的所有消息记录
     *
     * @param fromUserId
     * @param toUserId
     */
    public void deleteConversation(String fromUserId, String toUserId) {
        try {
            database.execSQL("delete  from chat_message where receive_user_id=? and target_user_id=? ", new String[]{fromUserId, toUserId});
            database.execSQL("delete  from chat_message where receive_user_id=? and target_user_id=? ", new String[]{toUserId, fromUserId});
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}

/*
 * Stores and reads chat message rows in t_chat_msg and keeps the t_last_msg conversation summary
 * in step through ConversationDao. Methods come in two kinds. Some fetch the database from the
 * shared ChatDatabaseManager and call release() when done. Others take the caller's SQLiteDatabase
 * and leave transactions and release to the caller, so several of them can run inside one
 * transaction. insertMessage is the only insert path here; it skips messages whose msgID is
 * already stored, and the save methods refresh the conversation only after a successful insert.
 * Every instance method is synchronized on the shared singleton.
 */
package com.veltabex.lib.imsmacklib.a.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltabex.lib.imsmacklib.db.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.ChatMessageInfo;
import com.veltabex.lib.imsmacklib.message.Message2;
import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.veltabex.lib.imsmacklib.message.content.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMessageDao {
    /**
     * The holder class is initialized on the first getInstance call, so the JVM builds the
     * singleton lazily and exactly once, with class initialization making that construction
     * thread-safe.
     */
    private static class SingletonHolder {
        static ChatMessageDao instance = new ChatMessageDao();
    }

    /**
     * Static and assigned by each constructor call. Every method that opens the database through
     * it pairs getDatabase with a later release.
     */
    private static ChatDatabaseManager dbHelper = null;

    /**
     * Column names of t_chat_msg. Several SQL strings below also spell "_id" and "msgID"
     * literally, so renaming a column means changing those strings as well.
     */
    private final String columnId = "_id";
    private final String columnMsgId = "msgID";
    private final String columnOperId = "operID";
    private final String columnMsgFrom = "msgFrom";
    private final String columnChatType = "chatType";
    private final String columnMsgType = "msgType";
    private final String columnSendState = "sendState";
    private final String columnPlayState = "playState";
    private final String columnReadState = "readState";
    private final String columnContent = "content";
    private final String columnTime = "time";
    private final String columnBaseInfo = "baseInfo";

    public ChatMessageDao() {
        dbHelper = ChatDatabaseManager.getInstance();
    }

    public static ChatMessageDao getInstance() {
        return ChatMessageDao.SingletonHolder.instance;
    }

    /**
     * Inserts the message and, only if a new row was created, applies the type-11 deletion and
     * refreshes the conversation summary, all in one transaction. A failure in any step therefore
     * rolls back the insert too. Returns the new row id, or -1 when the database is unavailable or
     * the msgID was already stored. release() runs whether or not the database was open.
     */
    public synchronized long saveMessageAndConversation(ChatMessage message) {
        SQLiteDatabase db = dbHelper.getDatabase();
        long rowID = -1;

        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                rowID = insertMessage(db, message);
                //更新最后一条最后消息(会话)
                if (rowID > -1) {
                    //类型11且标记为1时,删除其携带ID对应的消息
                    if (message.getMessageType() == 11) {
                        // The cast requires every type-11 message body to be a TextMessage; any
                        // other body class throws ClassCastException. setTransactionSuccessful is
                        // then skipped, so the insert is rolled back.
                        TextMessage textMessage = (TextMessage) message.getMessage();
                        if (textMessage.getTypeCode() == 1) {
                            db.delete("t_chat_msg", "msgID=?", new String[]{textMessage.getMsgId()});
                        }
                    }
                    // Passing the same db makes the conversation update commit or roll back
                    // together with the message row.
                    ConversationDao.getInstance().updateLastMessage(db, message);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        dbHelper.release();

        return rowID;
    }

    /**
     * Pages backwards through one owner's stored messages of chat type 0, returning up to count
     * rows whose _id is below startID, newest first. For example, startID 120 and count 20 gives
     * ids 119 down to 100 when all exist. Passing the smallest id already held fetches the next
     * older page. An unopened database or a missing table gives an empty list.
     */
    public synchronized List<ChatMessage> loadMessages(String ownerID, int startID, int count) {
        SQLiteDatabase db = dbHelper.getDatabase();
        List<ChatMessage> messages = new ArrayList<>();

        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                if (dbHelper.tableExists(db, "t_chat_msg")) {
                    // "0,count" is SQLite's offset,limit form, so the offset is always 0 and
                    // paging relies only on the _id bound.
                    String limit = "0," + String.valueOf(count);

                    Cursor cursor = db.rawQuery("select t_chat_msg.* from t_chat_msg where " +
                                    columnOperId + "=? and " +
                                    columnChatType + "=? and " +
                                    columnId + "<? order by _id desc limit " + limit,
                            new String[]{ownerID, String.valueOf(0), String.valueOf(startID)});
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            ChatMessageInfo chatMessageInfo = new ChatMessageInfo();

                            // The chat type is set to 0 directly because the where clause only
                            // admits rows of that type.
                            chatMessageInfo.setChatType(0);
                            chatMessageInfo.setId(cursor.getInt(cursor.getColumnIndex(columnId)));
                            chatMessageInfo.setMsgId(cursor.getString(cursor.getColumnIndex(columnMsgId)));
                            chatMessageInfo.setSource(ChatMessage.MessageSource.fromCode(cursor.getInt(cursor.getColumnIndex(columnMsgFrom))));
                            //处理发送中断问题
                            ChatMessage.SendState sendState = ChatMessage.SendState.fromCode(cursor.getInt(cursor.getColumnIndex(columnSendState)));
                            // Rows stored while still SENDING come back as FAILED, so nothing read
                            // from disk is reported as still in progress.
                            if (sendState == ChatMessage.SendState.SENDING) {
                                sendState = ChatMessage.SendState.FAILED;
                            }
                            chatMessageInfo.setSendState(sendState);
                            chatMessageInfo.setReadState(ChatMessage.ReadState.fromCode(cursor.getInt(cursor.getColumnIndex(columnReadState))));
                            //time
                            chatMessageInfo.setTime(cursor.getString(cursor.getColumnIndex(columnTime)));
                            chatMessageInfo.setBaseInfo(cursor.getString(cursor.getColumnIndex(columnBaseInfo)));

                            ChatMessage chatMessage = new ChatMessage(chatMessageInfo);
                            int msgTypeCode = cursor.getInt(cursor.getColumnIndex(columnMsgType));
                            String content = cursor.getString(cursor.getColumnIndex(columnContent));
                            // The body is rebuilt from its type code, its stored play state and
                            // the JSON that insertMessage wrote with toFullJson.
                            Message2 body = Message2.create(msgTypeCode,ChatMessage.PlayState.fromCode(cursor.getInt(cursor.getColumnIndex(columnPlayState))) ,content);
                            chatMessage.setMessage(body);
                            messages.add(chatMessage);
                        }
                    }
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        dbHelper.release();

        return messages;
    }

    /**
     * Overwrites the stored body JSON of every row with this msgID. Only t_chat_msg is changed;
     * the t_last_msg summary is not updated here.
     */
    public synchronized void updateMessageContent(String messageID, String fullJson) {
        SQLiteDatabase db = dbHelper.getDatabase();

        if (db != null && db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(columnContent, fullJson);
            db.update("t_chat_msg", values, "msgID=?", new String[]{messageID});
            dbHelper.release();
        } else {
            dbHelper.release();
        }
    }

    /**
     * Reads the newest row (highest _id) for one owner and chat type using the caller's database,
     * with no transaction or release of its own. Returns null when that pair has no messages. The
     * row is mapped the same way as in loadMessages, including SENDING being shown as FAILED.
     */
    public synchronized ChatMessage queryLastMessage(SQLiteDatabase db, int chatType, String ownerID) {
        ChatMessage lastMessage = null;
        Cursor cursor = db.query("t_chat_msg",
                null,
                columnOperId + "=? and " + columnChatType + "=?",
                new String[]{ownerID, chatType + ""},
                null,
                null,
                "_id desc",
                "0,1");
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ChatMessageInfo chatMessageInfo = new ChatMessageInfo();

                chatMessageInfo.setChatType(chatType);
                chatMessageInfo.setId(cursor.getInt(cursor.getColumnIndex(columnId)));
                chatMessageInfo.setMsgId(cursor.getString(cursor.getColumnIndex(columnMsgId)));
                chatMessageInfo.setSource(ChatMessage.MessageSource.fromCode(cursor.getInt(cursor.getColumnIndex(columnMsgFrom))));
                //处理发送中断问题
                ChatMessage.SendState sendState = ChatMessage.SendState.fromCode(cursor.getInt(cursor.getColumnIndex(columnSendState)));
                if (sendState == ChatMessage.SendState.SENDING) {
                    sendState = ChatMessage.SendState.FAILED;
                }
                chatMessageInfo.setSendState(sendState);
                chatMessageInfo.setReadState(ChatMessage.ReadState.fromCode(cursor.getInt(cursor.getColumnIndex(columnReadState))));
                //time
                chatMessageInfo.setTime(cursor.getString(cursor.getColumnIndex(columnTime)));
                chatMessageInfo.setBaseInfo(cursor.getString(cursor.getColumnIndex(columnBaseInfo)));

                lastMessage = new ChatMessage(chatMessageInfo);
                int msgTypeCode = cursor.getInt(cursor.getColumnIndex(columnMsgType));
                String content = cursor.getString(cursor.getColumnIndex(columnContent));

                Message2 body = Message2.create(msgTypeCode,ChatMessage.PlayState.fromCode(cursor.getInt(cursor.getColumnIndex(columnPlayState))) ,content);
                lastMessage.setMessage(body);
            }
        }
        cursor.close();
        return lastMessage;
    }

    /**
     * Runs the same steps as saveMessageAndConversation in one transaction: insert, type-11
     * deletion and conversation refresh. Returns the row id, or -1 when nothing was inserted.
     */
    public synchronized long saveMessage(ChatMessage message) {
        SQLiteDatabase db = dbHelper.getDatabase();
        long rowID = -1;

        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                rowID = insertMessage(db, message);
                //更新最后一条最后消息(会话)
                if (rowID > -1) {
                    //类型11且标记为1时,删除其携带ID对应的消息
                    if (message.getMessageType() == 11) {
                        TextMessage textMessage = (TextMessage) message.getMessage();
                        if (textMessage.getTypeCode() == 1) {
                            db.delete("t_chat_msg", "msgID=?", new String[]{textMessage.getMsgId()});
                        }
                    }
                    ConversationDao.getInstance().updateLastMessage(db, message);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        dbHelper.release();
        return rowID;
    }

    //在此处统一进行会话的更新
    public synchronized Map<String, List<ChatMessage>> saveGroupedMessages(SQLiteDatabase db,
                                                                           Map<String, List<ChatMessage>> values) {
        // Inserts each group's messages with the caller's database. The result holds only the
        // messages actually inserted, with their new row ids set, keyed by "private" plus the
        // group key; for example, key "42" becomes "private42". Messages whose msgID is already
        // stored are dropped from the result. Groups with no new message are left out, and their
        // conversation is not touched.
        Map<String, List<ChatMessage>> messages = new HashMap<>();

        for (Map.Entry<String, List<ChatMessage>> entry : values.entrySet()) {
            List<ChatMessage> messageList = new ArrayList<>();
            for (ChatMessage chatMessage : entry.getValue()) {
                long rowID = insertMessage(db, chatMessage);
                if (rowID > -1) {
                    // ChatMessage ids are int, so the long rowid is cast before being stored on
                    // the message.
                    chatMessage.setId((int) rowID);
                    messageList.add(chatMessage);
                }
            }
            if (messageList.size() > 0) {
                messages.put("private" + entry.getKey(), messageList);
                //如果是多条消息,只需要更新会话表中最后一条
                ConversationDao.getInstance().updateLastMessages(db, messageList);
            }
        }
        return messages;
    }


    /**
     * Writes one message row with the caller's database and returns its rowid, or -1 when a row
     * with the same msgID already exists; db.insert itself also returns -1 on failure. The
     * operator id and the baseInfo JSON both come from the message's UserInfo. The body is stored
     * as its full JSON, which loadMessages and queryLastMessage later parse back through
     * Message2.create. The save methods above treat -1 as nothing inserted and skip their
     * follow-up steps.
     */
    public synchronized long insertMessage(SQLiteDatabase db, ChatMessage message) {
        UserInfo userInfo = message.getUserInfo();
        ContentValues values = new ContentValues();

        values.put(columnMsgId, message.getMsgId());
        values.put(columnOperId, userInfo.getId());
        values.put(columnMsgFrom, message.getSource().getCode());
        values.put(columnChatType, message.getChatType());
        values.put(columnMsgType, message.getMessageType());
        values.put(columnSendState, message.getSendState().getCode());
        values.put(columnPlayState, message.getPlayState().getCode());
        values.put(columnReadState, message.getReadState().getCode());
        values.put(columnTime, message.getTime());
        values.put(columnBaseInfo, userInfo.toJson());
        values.put(columnContent, message.getMessage().toFullJson());


        long rowId;
        // The existence check runs before the insert, so this method stores any given msgID at
        // most once.
        if (!dbHelper.hasRows(db, "t_chat_msg", "msgID=?", new String[]{message.getMsgId()})) {
            rowId = db.insert("t_chat_msg", null, values);
        } else {
            rowId = -1;
        }
        return rowId;
    }

    /**
     * Lists, oldest first, the body JSON of all rows for the owner with chat type 0 and message
     * type 1, and records where messageID sits among them. For rows with msgIDs a, b, c and
     * messageID b, the result holds three contents and index 1. If several rows match, the last
     * one's position is kept. If none match, index keeps its default of 0. If the query returns no
     * rows, contents stays null.
     */
    public synchronized com.veltabex.lib.imsmacklib.a.match.MatchResult findMessageIndex(String ownerID,
                                                                                        String messageID) {
        com.veltabex.lib.imsmacklib.a.match.MatchResult matchResult = new com.veltabex.lib.imsmacklib.a.match.MatchResult();
        int index = 0;
        ArrayList<String> contents = new ArrayList<>();
        String content;
        String msgId;
        SQLiteDatabase db = dbHelper.getDatabase();

        db.beginTransaction();
        try {
            Cursor cur = db.query("t_chat_msg", new String[]{columnMsgId, columnContent},
                    columnOperId + "=? and " + columnChatType + "=? and " + columnMsgType + "=?",
                    new String[]{ownerID, "0", "1"},
                    null, null, "_id asc");
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    content = cur.getString(cur.getColumnIndex(columnContent));
                    msgId = cur.getString(cur.getColumnIndex(columnMsgId));
                    contents.add(content);
                    if (messageID.equals(msgId)) {
                        matchResult.setIndex(index);
                    }
                    index++;
                }
                matchResult.setContents(contents);
            }
            cur.close();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        dbHelper.release();
        return matchResult;
    }

    /**
     * Deletes by msgID alone, one statement per id, using the caller's database; an empty list
     * deletes nothing.
     */
    public synchronized void deleteMessages(SQLiteDatabase db, String ownerId, List<String> msgIDList) {
        for (String msgId : msgIDList) {
            db.delete("t_chat_msg", columnMsgId + "=?", new String[]{msgId});
        }
    }

    /**
     * Removes every message of one owner and chat type. The t_last_msg summary row is not touched
     * here.
     */
    public synchronized void deleteConversationMessages(SQLiteDatabase db, String ownerId, int chatType) {
        db.delete("t_chat_msg", columnOperId + "=? and " + columnChatType + "=?",
                new String[]{ownerId, String.valueOf(chatType)});
    }

    /**
     * Changes only t_chat_msg; the summary's send status is kept separately by
     * ConversationDao.updateSendStatus.
     */
    public synchronized void updateSendState(SQLiteDatabase db, String messageId, ChatMessage.SendState state) {
        ContentValues values = new ContentValues();
        values.put(columnSendState, state.getCode());
        db.update("t_chat_msg", values, columnMsgId + "=?", new String[]{messageId});
    }

    /**
     * Fetches and releases its own database, and marks every row with this msgID as played.
     */
    public synchronized void markPlayed(String messageID) {
        SQLiteDatabase db = dbHelper.getDatabase();

        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(columnPlayState, ChatMessage.PlayState.PLAY_YES.getCode());
            db.update("t_chat_msg", values, columnMsgId + "=?", new String[]{messageID});
        }

        dbHelper.release();
    }

    /**
     * Sets READ_YES only on chat-type-0 rows still marked READ_NO, either for one msgID or for all
     * of the owner's messages; rows already read stay as they are. Unread counters in t_last_msg
     * are not changed here.
     */
    public synchronized void markAsRead(SQLiteDatabase db, String ownerId, String messageId, boolean singleMessage) {
        ContentValues values = new ContentValues();
        values.put(columnReadState, ChatMessage.ReadState.READ_YES.getCode());
        if (singleMessage) {
            db.update("t_chat_msg",
                    values,
                    columnOperId + "=? and " + columnChatType + "=? and " + columnReadState + "=? and " + columnMsgId + "=?",
                    new String[]{ownerId, "0", ChatMessage.ReadState.READ_NO.getCode() + "", messageId});
        } else {
            db.update("t_chat_msg",
                    values,
                    columnOperId + "=? and " + columnChatType + "=? and " + columnReadState + "=?",
                    new String[]{ownerId, "0", ChatMessage.ReadState.READ_NO.getCode() + ""});
        }
    }
}

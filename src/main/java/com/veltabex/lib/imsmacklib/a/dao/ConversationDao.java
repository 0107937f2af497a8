/*
 * Keeps one summary row per target and conversation type in t_last_msg, holding the latest
 * message, draft, unread counter, send status and the top and no-disturb flags. ChatMessageDao
 * calls updateLastMessage or updateLastMessages inside its own transactions. Both route into
 * saveConversation, which inserts a new summary or updates the existing one and adds to its unread
 * counter. Methods that take an SQLiteDatabase use the caller's connection without releasing it;
 * the others obtain and release one through ChatDatabaseManager. Rows are matched by targetID
 * together with conversationType.
 */
package com.veltabex.lib.imsmacklib.a.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltabex.lib.imsmacklib.db.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.ChatSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationDao {
    private static class SingletonHolder {
        static ConversationDao instance = new ConversationDao();
    }

    /**
     * Static and reassigned on every getInstance call, so the instance methods use whatever
     * manager ChatDatabaseManager.getInstance returned last.
     */
    static ChatDatabaseManager dbHelper;
    private final String columnId = "_id";
    private final String columnMessageId = "messageID";
    private final String columnTargetId = "targetID";
    private final String columnTitle = "conversationTitle";
    private final String columnUserLoginName = "userLoginName";
    private final String columnAvatar = "avatar";
    private final String columnConversationType = "conversationType";
    private final String columnMessageType = "messageType"; //消息类型
    private final String columnContent = "content";
    private final String columnDraft = "draft";
    private final String columnTime = "time";
    private final String columnUnreadCount = "unreadMessageCount";
    private final String columnSendStatus = "sendStatus";
    private final String columnIsTop = "isTop";
    private final String columnIsNoDisturb = "isNoDisturb";

    public static synchronized ConversationDao getInstance() {
        dbHelper = ChatDatabaseManager.getInstance();
        return ConversationDao.SingletonHolder.instance;
    }

    /**
     * Reads all summaries. The SQL orders them by time descending, then ConversationComparator
     * moves top conversations first and orders the rest by sort weight. Collections.sort is
     * stable, so summaries with the same top flag and weight keep the newest-first order from the
     * query. Returns an empty list when the database or table is unavailable.
     */
    public synchronized List<ChatSession> getConversationList() {
        SQLiteDatabase db = dbHelper.getDatabase();
        List<ChatSession> list = new ArrayList<>();
        if (db != null && db.isOpen()) {
            if (dbHelper.tableExists(db, "t_last_msg")) {
                db.beginTransaction();
                try {
                    Cursor cur = db.query("t_last_msg", null, null, null, null, null, "time desc");
                    if (cur.getCount() > 0) {
                        while (cur.moveToNext()) {
                            ChatSession conversation = new ChatSession();
                            conversation.setMessageId(cur.getString(cur.getColumnIndex(columnMessageId)));
                            conversation.setTargetId(cur.getString(cur.getColumnIndex(columnTargetId)));
                            conversation.setTitle(cur.getString(cur.getColumnIndex(columnTitle)));
                            conversation.setUserLoginName(cur.getString(cur.getColumnIndex(columnUserLoginName)));
                            conversation.setAvatar(cur.getString(cur.getColumnIndex(columnAvatar)));
                            conversation.setConversationType(cur.getInt(cur.getColumnIndex(columnConversationType)));
                            int msgType = cur.getInt(cur.getColumnIndex(columnMessageType));
                            String msgContent = cur.getString(cur.getColumnIndex(columnContent));
                            conversation.setMessageType(msgType);
                            // t_last_msg has no play state column, so the preview body is always
                            // built with PLAY_YES.
                            com.veltabex.lib.imsmacklib.message.Message2 msg = com.veltabex.lib.imsmacklib.message.Message2.create(
                                    msgType, ChatMessage.PlayState.PLAY_YES, msgContent);
                            conversation.setMessage(msg);
                            conversation.setDraft(cur.getString(cur.getColumnIndex(columnDraft)));
                            conversation.setTime(cur.getString(cur.getColumnIndex(columnTime)));
                            conversation.setUnreadCount(cur.getInt(cur.getColumnIndex(columnUnreadCount)));
                            conversation.setSendStatus(ChatMessage.SendState.fromCode(cur.getInt(cur.getColumnIndex(columnSendStatus))));
                            conversation.setTop(cur.getInt(cur.getColumnIndex(columnIsTop))==1);
                            conversation.setNoDisturb(cur.getInt(cur.getColumnIndex(columnIsNoDisturb))==1);
                            list.add(conversation);
                        }
                    }
                    cur.close();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        }

        dbHelper.release();

        if (list.size() > 0)
            Collections.sort(list, new ConversationComparator(this));
        return list;
    }

    /**
     * Returns the summary for one target and type, or null when none exists or the database is not
     * open. If several rows match, the loop keeps the last one read.
     */
    public synchronized ChatSession findConversation(int chatType, String targetID) {
        ChatSession conversation = null;
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db != null && db.isOpen()) {
            Cursor cur = db.query("t_last_msg",
                    null,
                    columnTargetId + "=? and " + columnConversationType + "=?",
                    new String[]{targetID, chatType + ""},
                    null, null, null);
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    conversation = new ChatSession();
                    conversation.setMessageId(cur.getString(cur.getColumnIndex(columnMessageId)));
                    conversation.setTargetId(cur.getString(cur.getColumnIndex(columnTargetId)));
                    conversation.setTitle(cur.getString(cur.getColumnIndex(columnTitle)));
                    conversation.setUserLoginName(cur.getString(cur.getColumnIndex(columnUserLoginName)));
                    conversation.setAvatar(cur.getString(cur.getColumnIndex(columnAvatar)));
                    conversation.setConversationType(cur.getInt(cur.getColumnIndex(columnConversationType)));
                    int msgType = cur.getInt(cur.getColumnIndex(columnMessageType));
                    String msgContent = cur.getString(cur.getColumnIndex(columnContent));
                    conversation.setMessageType(msgType);
                    com.veltabex.lib.imsmacklib.message.Message2 msg = com.veltabex.lib.imsmacklib.message.Message2.create(
                            msgType, ChatMessage.PlayState.PLAY_YES, msgContent);
                    conversation.setMessage(msg);
                    conversation.setDraft(cur.getString(cur.getColumnIndex(columnDraft)));
                    conversation.setTime(cur.getString(cur.getColumnIndex(columnTime)));
                    conversation.setUnreadCount(cur.getInt(cur.getColumnIndex(columnUnreadCount)));
                    conversation.setSendStatus(ChatMessage.SendState.fromCode(cur.getInt(cur.getColumnIndex(columnSendStatus))));
                    conversation.setTop(cur.getInt(cur.getColumnIndex(columnIsTop))==1);
                    conversation.setNoDisturb(cur.getInt(cur.getColumnIndex(columnIsNoDisturb))==1);
                }
            }
            cur.close();
        }
        dbHelper.release();
        return conversation;
    }

    /**
     * Builds the summary from the last message of the batch, so an empty list throws
     * IndexOutOfBoundsException. When that last message was received, the whole batch size is
     * added to the unread counter; for example, three received messages add 3. When it was sent,
     * nothing is added, even if earlier entries in the batch were received.
     */
    public synchronized void updateLastMessages(SQLiteDatabase db, List<ChatMessage> chatMessages) {
        ChatMessage lastMessage = chatMessages.get(chatMessages.size() - 1);
        ChatSession lastConversation = ChatSession.fromMessage(lastMessage);
        //接收消息,未读累加
        lastConversation.setUnreadCount(ChatMessage.MessageSource.RECEIVE == lastMessage.getSource()?chatMessages.size():0);
        saveConversation(db, lastConversation);
    }

    /**
     * Refreshes only an existing summary's message fields. Title, avatar, draft, flags and unread
     * counter stay as they are, and no row is created when none exists.
     */
    public synchronized void updateConversationMessage(SQLiteDatabase db, int chatType, String targetID, ChatMessage chatMessage) {
        if (!dbHelper.hasRows(db, "t_last_msg", columnTargetId + "=? and " + columnConversationType + "=?", new String[]{targetID, chatType + ""})) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(columnMessageId, chatMessage.getMsgId());
        values.put(columnConversationType, chatMessage.getChatType());
        values.put(columnMessageType, chatMessage.getMessageType());
        values.put(columnContent, chatMessage.getMessage().toFullJson());
        values.put(columnTime, chatMessage.getTime());
        values.put(columnSendStatus, chatMessage.getSendState().getCode());
        db.update("t_last_msg", values, columnTargetId + "=? and " + columnConversationType + "=?", new String[]{targetID, chatType + ""});
    }

    /**
     * A single received message adds 1 to the unread counter; a sent one adds 0.
     */
    public synchronized void updateLastMessage(SQLiteDatabase db, ChatMessage message) {
        ChatSession lastConversation = ChatSession.fromMessage(message);
        //接收消息,未读累加
        lastConversation.setUnreadCount(ChatMessage.MessageSource.RECEIVE == message.getSource()?1:0);
        saveConversation(db, lastConversation);
    }

    /**
     * Upserts the summary keyed by targetID and conversationType, using the caller's database. An
     * existing row gets its message fields replaced, keeps its draft unless the new draft is
     * non-empty, and keeps its top and no-disturb flags. It also has getUnreadCount added to its
     * counter, so 2 stored plus 3 new gives 5. A new row takes every field, including the flags
     * and the unread count, from lastConversation.
     */
    public synchronized void saveConversation(SQLiteDatabase db, ChatSession lastConversation) {
        ContentValues values = new ContentValues();
        values.put(columnMessageId, lastConversation.getMessageId());
        values.put(columnTargetId, lastConversation.getTargetId());
        values.put(columnTitle, lastConversation.getTitle());
        values.put(columnUserLoginName, lastConversation.getUserLoginName());
        values.put(columnAvatar, lastConversation.getAvatar());
        values.put(columnConversationType, lastConversation.getConversationType());
        values.put(columnMessageType, lastConversation.getMessageType());
        values.put(columnContent, lastConversation.getMessage().toFullJson());
        values.put(columnTime, lastConversation.getTime());
        values.put(columnSendStatus, lastConversation.getSendStatus().getCode());
        if (dbHelper.hasRows(db, "t_last_msg", columnTargetId + "=? and " + columnConversationType + "=?", new String[]{lastConversation.getTargetId(), lastConversation.getConversationType() + ""})) {
            if (!android.text.TextUtils.isEmpty(lastConversation.getDraft())) {
                values.put(columnDraft, lastConversation.getDraft());
            }
            db.update("t_last_msg", values, columnTargetId + "=? and " + columnConversationType + "=?",
                    new String[]{lastConversation.getTargetId(), lastConversation.getConversationType() + ""});
            if (lastConversation.getUnreadCount() > 0) {
                // Incrementing in SQL adds to the stored counter directly, so the value never has
                // to be read first.
                db.execSQL("update t_last_msg set " + columnUnreadCount + "=" + columnUnreadCount + "+" + lastConversation.getUnreadCount() + " where " + columnTargetId + "=? and " + columnConversationType + "=?",
                        new String[]{lastConversation.getTargetId(), lastConversation.getConversationType() + ""});
            }
        } else {
            values.put(columnIsTop, lastConversation.isTop()?1:0);
            values.put(columnIsNoDisturb, lastConversation.isNoDisturb()?1:0);
            values.put(columnDraft, lastConversation.getDraft());
            values.put(columnUnreadCount, lastConversation.getUnreadCount());
            db.insert("t_last_msg", null, values);
        }
    }

    /**
     * Acts only on an existing summary. With plusReduce true the counter drops by one per call,
     * for example from 4 to 3; with false it is reset to 0.
     */
    public synchronized void updateUnreadCount(SQLiteDatabase db, String targetId, int targetType, boolean plusReduce) {
        if (!dbHelper.hasRows(db, "t_last_msg", columnTargetId + "=? and " + columnConversationType + "=?", new String[]{targetId, targetType + ""})) {
            return;
        }

        if (plusReduce) {
            db.execSQL("update t_last_msg set " + columnUnreadCount + "=" +
                            columnUnreadCount + "-1 where " + columnTargetId + "=? and " + columnConversationType + "=?",
                    new String[]{targetId, targetType + ""});
        } else {
            ContentValues values = new ContentValues();
            values.put(columnUnreadCount, 0);
            db.update("t_last_msg", values, columnTargetId + "=? and " + columnConversationType + "=?",
                    new String[]{targetId, targetType + ""});
        }
    }

    /**
     * Matches on the messageID column, so only a summary whose stored latest message id equals the
     * given value changes.
     */
    public synchronized void updateSendStatus(SQLiteDatabase db, String targetId, ChatMessage.SendState state) {
        ContentValues values = new ContentValues();
        values.put(columnSendStatus, state.getCode());
        db.update("t_last_msg", values, columnMessageId + "=?", new String[]{targetId});
    }

    /**
     * Removes just the summary row; the messages stay in t_chat_msg unless they are deleted
     * separately, for example through ChatMessageDao.deleteConversationMessages.
     */
    public synchronized void deleteConversation(SQLiteDatabase db, String targetId, int targetType) {
        db.delete("t_last_msg", columnTargetId + "=? and " + columnConversationType + "=?",
                new String[]{targetId, targetType + ""});
    }

    /**
     * Stores the flag as 1 or 0, and getConversationList's comparator later uses it to list the
     * conversation ahead of the others. release runs on both branches.
     */
    public synchronized void setTop(String targetID, int conversationType, boolean isTop) {
        SQLiteDatabase db = dbHelper.getDatabase();

        if (db != null && db.isOpen()) {
            String whereClause = columnTargetId + "=? and " + columnConversationType + "=?";
            String[] whereArgs = new String[]{targetID, conversationType + ""};
            ContentValues values = new ContentValues();

            values.put(columnIsTop, isTop ? 1 : 0);
            db.update("t_last_msg", values, whereClause, whereArgs);
            dbHelper.release();
        } else {
            dbHelper.release();
        }
    }
}

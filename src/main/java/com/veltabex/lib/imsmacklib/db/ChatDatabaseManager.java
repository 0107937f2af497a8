/*
 * Gives the library one chat database for the logged-in user and routes message and conversation
 * writes to ChatMessageDao and ConversationDao. getInstance opens the helper lazily from
 * AccountManager's current user id, so setContext must run first and a user must be logged in.
 * close drops the helper at logout, so the next getInstance opens the next user's file.
 * getDatabase and release keep a reference count on one shared handle, and methods touching both
 * tables run their DAO calls in one transaction. Only chatType 0 reaches the message table.
 */
package com.veltabex.lib.imsmacklib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.veltabex.lib.imsmacklib.a.dao.ChatMessageDao;
import com.veltabex.lib.imsmacklib.a.dao.ConversationDao;
import com.veltabex.lib.imsmacklib.a.match.MatchResult;
import com.veltabex.lib.imsmacklib.manager.AccountManager;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatDatabaseManager {

    /**
     * Stays null until a non-empty current user id is known; every getInstance call tries again to
     * create it.
     */
    private ChatDatabaseHelper chatHelper;

    private static Context context;

    // 使用原子类进行进行引用标记，以便多次创建时避免创建多个链接，以及使用完毕后保证databse被正常关闭
    private AtomicInteger refCount = new AtomicInteger();

    private SQLiteDatabase database;

    public ChatDatabaseManager() {
    }

    private static class InstanceHolder {
        static ChatDatabaseManager instance = new ChatDatabaseManager();
    }

    /**
     * The class lock serialises opening with every other getInstance call. The instance is
     * returned even when opening failed, so callers see a null database from getDatabase rather
     * than a null manager.
     */
    public static synchronized ChatDatabaseManager getInstance() {
        InstanceHolder.instance.openHelper();
        return InstanceHolder.instance;
    }

    /**
     * 开启数据库
     */
    private void openHelper() {
        // 在防止重复创建时，进行双重判断
        if (chatHelper == null) {
            synchronized (ChatDatabaseManager.class) {
                if (null == chatHelper) {
                    try {
                        String ownName = AccountManager.getInstance().getCurrentUserId();
                        LogUtil.info("xiao", "SmackChatDatabaseManager==" + ownName);
                        // With no user id no helper is made, rather than falling back to the
                        // shared DatabaseCache/user file.
                        if (TextUtils.isEmpty(ownName)) {
                            return;
                        }
                        // A null context makes DatabasePathUtil throw IllegalArgumentException,
                        // which is caught and logged, leaving chatHelper null for the next
                        // attempt.
                        chatHelper = new ChatDatabaseHelper(context, ownName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.info("xiao", "SmackChatDatabaseManager error==" + Log.getStackTraceString(e));
                    }
                }
            }
        }
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * 关闭当前用户的数据库，下一个用户登录后重新打开
     * Closes the current user's database; it reopens for the next user
     */
    public synchronized void close() {
        // Closing the helper closes its open database, and any handle a caller still holds is the
        // same object and becomes unusable. Zeroing the count means the next getDatabase sees 1
        // and opens a handle from the new user's helper.
        if (chatHelper != null) {
            chatHelper.close();
        }
        chatHelper = null;
        database = null;
        refCount.set(0);
    }

    /**
     * 将引用计数减一，归零时关闭数据库
     */
    public void release() {
        // Each release must match one earlier getDatabase. At zero the handle is closed but kept
        // in the field, and the next getDatabase reopens it because the count returns to 1.
        if (refCount.decrementAndGet() == 0) {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * 将本类的引用计数加一并返回数据库
     */
    public SQLiteDatabase getDatabase() {
        // The count rises before any check, so callers must release even when null is returned.
        // Trace: going from count 0 to 1 opens a handle, a second caller gets 2 and the same
        // handle, and a null field forces an open at any count. Exceptions from
        // getWritableDatabase are not caught here and reach the caller.
        int count = refCount.incrementAndGet();
        LogUtil.info("xiao", "getSQLiteDataBase==" + count + "==" + database + "==" + chatHelper);
        if (count == 1 || database == null) {
            if (chatHelper != null) {
                database = chatHelper.getWritableDatabase();
                return database;
            } else {
                return null;
            }
        }
        return database;
    }


    /**
     * 插入一条消息
     *
     * @param item
     * @return
     */
    public synchronized long insertMessage(ChatMessage item) {
        // Returns -1 without writing when the delete flag is non-zero, otherwise the DAO's result.
        // No handle from this class is passed and the count is untouched.
        long rowId = -1;
        if (item.getDeleteFlag() == 0) {
            rowId = ChatMessageDao.getInstance().saveMessage(item);
        }

        return rowId;
    }

    /**
     * 修改消息发送状态
     *
     * @param targetId
     * @param state
     */
    public synchronized void updateMessage(int chatType, String targetId,
                                              ChatMessage.SendState state) {
        // Send state in t_chat_msg changes only for chatType 0, while the conversation is updated
        // for every type. release runs even when db is null, matching the increment in
        // getDatabase.
        SQLiteDatabase db = getDatabase();
        if (null != db && db.isOpen()) {
            if (chatType == 0) {
                ChatMessageDao.getInstance().updateSendState(db, targetId, state);
            }
            ConversationDao.getInstance().updateSendStatus(db, targetId, state);
        }
        release();
    }

    /**
     * 更新最后一条消息
     *
     * @param targetId
     * @param state
     */
    public synchronized void updateLastMessage(int chatType, String targetId, String state) {
        if (chatType == 0) {
            ChatMessageDao.getInstance().updateMessageContent(targetId, state);
        }
    }

    public synchronized void deleteConversation(int chatType, String targetId) {
        // Only chatType 0 does anything, by calling the DAO's markPlayed with the target id; other
        // types return at once.
        if (chatType == 0) {
            ChatMessageDao.getInstance().markPlayed(targetId);
        }
    }


    /**
     * 删除消息.
     *
     * @param targetId
     * @return
     */
    public synchronized boolean deleteMessages(int chatType, String targetId) {
        boolean success = false;
        SQLiteDatabase db = getDatabase();

        // Both deletes share one transaction. If either DAO call throws, endTransaction runs
        // without setTransactionSuccessful, so neither delete is kept and the exception reaches
        // the caller.
        if (null != db && db.isOpen()) {
            db.beginTransaction();
            try {
                if (chatType == 0) {
                    ChatMessageDao.getInstance().deleteConversationMessages(db, targetId, chatType);
                }
                ConversationDao.getInstance().deleteConversation(db, targetId, chatType);
                db.setTransactionSuccessful();
                success = true;

            } finally {
                db.endTransaction();
            }
        }

        return success;
    }

    /**
     * 清空聊天内容
     */
    public synchronized boolean clearMessages(int chatType, String targetId) {
        boolean success = false;
        SQLiteDatabase db = getDatabase();

        // Returns false only when no open database was obtained. Otherwise the read marks and the
        // unread count change together, or not at all if an exception is thrown.
        if (null != db && db.isOpen()) {
            db.beginTransaction();
            try {
                if (chatType == 0) {
                    ChatMessageDao.getInstance().markAsRead(db, targetId, "", false);
                }
                ConversationDao.getInstance().updateUnreadCount(db, targetId, chatType, false);
                success = true;
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        release();
        return success;
    }

    public synchronized int countRows(SQLiteDatabase database, String table, String whereClause,
                                         String[] whereArgs) {
        // whereClause is pasted into the SQL, so its ? placeholders must line up with whereArgs.
        // count(*) always yields one row, so getInt(0) reads the total, for example 0 when nothing
        // matches.
        String countSql = "select count(*) from " + table + " where " + whereClause;
        Cursor cursor = database.rawQuery(countSql, whereArgs);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * 获取消息列表
     *
     * @param chatType
     * @param targetId
     * @param fromNo
     * @param toNo
     * @return
     */
    public synchronized List<ChatMessage> getMessages(int chatType, String targetId, int fromNo, int toNo) {
        // A non-zero chatType returns null, not an empty list, so callers must check for null.
        List<ChatMessage> list = null;
        if (chatType == 0) {
            list = ChatMessageDao.getInstance().loadMessages(targetId, fromNo, toNo);
        }
        return list;
    }

    /**
     * 删除指定消息，并按剩下的最后一条消息更新或删除会话
     *
     * @param chatType
     * @param targetId
     * @return
     */
    public synchronized boolean upsertMessages(int chatType, String targetId,
                                                            List<String> time) {
        // Deleting and then reading the last remaining message in the same transaction lets the
        // query see the deletions. With messages left, the conversation takes that last one; with
        // none, the conversation is removed. For chatType other than 0 an empty transaction
        // commits and true is returned.
        boolean success = false;
        SQLiteDatabase db = getDatabase();
        if (null != db && db.isOpen()) {
            db.beginTransaction();
            try {
                if (chatType == 0) {
                    ChatMessageDao.getInstance().deleteMessages(db, targetId, time);
                    ChatMessage lastMessage = ChatMessageDao.getInstance().queryLastMessage(db, chatType, targetId);
                    if (lastMessage == null) {
                        ConversationDao.getInstance().deleteConversation(db, targetId, chatType);
                    } else {
                        ConversationDao.getInstance().updateConversationMessage(db, chatType, targetId, lastMessage);
                    }
                }
                success = true;
                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();
            }
        }
        release();

        return success;
    }


    /**
     * 保存一条消息.
     *
     * @return
     */
    public synchronized long insertMessageCounted(
            ChatMessage item) {
        long rowId = -1;
        if (item.getDeleteFlag() == 0) {
            rowId = ChatMessageDao.getInstance().saveMessageAndConversation(item);
        }

        return rowId;
    }

    /**
     * 保存不同用户不同的消息
     *
     * @param messages
     * @return
     */
    public synchronized Map<String, List<ChatMessage>> queryMessages(
            Map<String, List<ChatMessage>> messages, Map<String, List<ChatMessage>> batchMessages) {
        // Always returns a non-null map. It is empty when there is no open database or no messages
        // were given; otherwise it holds a copy of the map the DAO returns from saving the grouped
        // messages inside one transaction.
        Map<String, List<ChatMessage>> messagesMap = new HashMap<String, List<ChatMessage>>();
        SQLiteDatabase db = getDatabase();

        if (null != db && db.isOpen()) {
            db.beginTransaction();
            try {
                Map<String, List<ChatMessage>> fromMessages = new HashMap<String, List<ChatMessage>>();
                if (messages != null && messages.size() > 0) {
                    fromMessages = ChatMessageDao.getInstance().saveGroupedMessages(db, messages);
                }
                if (fromMessages.size() > 0) {
                    messagesMap.putAll(fromMessages);
                }

                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();
            }
        }

        return messagesMap;
    }

    /**
     * 根据消息的时间戳查询本地位置
     */
    public synchronized MatchResult getConversation(int chatType, String targetId,
                                                       String time) {
        MatchResult matchResult = null;
        if (chatType == 0) {
            matchResult = ChatMessageDao.getInstance().findMessageIndex(targetId, time);
        }
        return matchResult;
    }

    /**
     * 判断表是否存在
     *
     * @param database
     * @param tableName 表名
     * @return
     */
    public synchronized boolean tableExists(SQLiteDatabase database, String tableName) {
        // A null name returns false without querying. The name is trimmed before binding, and
        // since the count row is 0 or more, the loop returns true on the first positive count.
        if (tableName == null) {
            return false;
        }
        String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
        Cursor cursor = database.rawQuery(sql, new String[]{tableName.trim()});
        try {
            while (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    return true;
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }

    public synchronized boolean hasRows(SQLiteDatabase database, String table, String whereClause,
                                           String[] whereArgs) {
        return countRows(database, table, whereClause, whereArgs) > 0;
    }

}

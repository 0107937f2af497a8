/*
 * Opens a per-user chat SQLite database at schema version 2, at the path DatabasePathUtil builds
 * from the user name. onCreate builds two tables. t_last_msg holds conversation summary columns
 * such as title, last content, unread count, pin and do-not-disturb flags. t_chat_msg holds one
 * row per message, with direction, chat type, and send, play and read states. onUpgrade reruns the
 * same create statements, so moving an older file to version 2 adds whichever table is missing
 * without touching existing rows.
 */
package com.veltabex.lib.imsmacklib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用户聊天数据库的Helper类
 */
public class ChatDatabaseHelper extends SQLiteOpenHelper {
    public ChatDatabaseHelper(Context context, String user) {
        // Each distinct user name gives its own file under DatabaseCache, so switching user
        // switches database; an empty name falls back to the shared user file.
        super(context, DatabasePathUtil.getDatabasePath(context, user), null, 2);
    }

    public ChatDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce varchar lengths, so the (50) and (10) sizes do not truncate
        // longer values. time is stored as text, so ordering by it compares strings, not numbers.
        String sql = "create table if not exists t_last_msg"
                + "(_id integer primary key autoincrement,"
                + "messageID varchar(50),"
                + "targetID varchar(50)," //消息群id或者发送人id
                + "conversationTitle varchar(50)," //会话标题
                + "userLoginName varchar(50)," //消息发送人登录名称
                + "avatar varchar(50),"
                + "conversationType integer,"
                + "messageType integer,"
                + "content varchar(50)," //消息内容
                + "draft varchar(50),"
                + "time varchar(50)," //消息的时间戳
                + "unreadMessageCount integer," //未读消息的数量
                + "sendStatus integer," //消息的发送状态
                + "isTop integer," //消息是否置顶
                + "isNoDisturb integer," //是否免打扰
                + "reserved1 varchar(10)," //保留字段
                + "reserved2 varchar(10),"
                + "reserved3 varchar(10),"
                + "reserved4 varchar(10),"
                + "reserved5 varchar(10),"
                + "reserved6 varchar(10))"; //保留字段
        db.execSQL(sql);

        // Keep this column list identical to the copy in onUpgrade, so that a freshly created
        // database and one upgraded from an older version end with the same schema.
        String sqlChat = "create table if not exists t_chat_msg"
                + "(_id integer primary key autoincrement,"
                + "msgID varchar(50),"
                + "operID varchar(50),"
                + "msgFrom integer," //消息是发送还是接收的标志
                + "chatType integer," //是单聊或者群聊的标志
                + "msgType integer," //消息类型的标志
                + "sendState integer," //消息的发送状态
                + "playState integer," //语音消息是否已播放?
                + "readState integer," //消息是否已读?
                + "content varchar(50)," //消息内容
                + "time varchar(50)," // 消息时间戳
                + "baseInfo varchar(50)," //该消息关联的用户信息
                + "reserved1 varchar(10)," //保留字段
                + "reserved2 varchar(10),"
                + "reserved3 varchar(10),"
                + "reserved4 varchar(10),"
                + "reserved5 varchar(10))";
        db.execSQL(sqlChat);
    }

    /**
     * The loop runs once per version step; for example, oldVersion 1 and newVersion 2 gives one
     * pass. Every statement uses if not exists, so only the first pass can create anything, and
     * tables that already exist keep their old columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 每升级一个版本都重新确保两张表存在
        for (int i = oldVersion; i < newVersion; i++) {
            String sql = "create table if not exists t_last_msg"
                    + "(_id integer primary key autoincrement,"
                    + "messageID varchar(50),"
                    + "targetID varchar(50),"
                    + "conversationTitle varchar(50)," //会话标题
                    + "userLoginName varchar(50)," //消息发送人登录名称
                    + "avatar varchar(50),"
                    + "conversationType integer,"
                    + "messageType integer,"
                    + "content varchar(50)," //消息内容
                    + "draft varchar(50),"
                    + "time varchar(50)," //消息的时间戳
                    + "unreadMessageCount integer," //未读消息的数量
                    + "sendStatus integer," //消息的发送状态
                    + "isTop integer," //消息是否置顶
                    + "isNoDisturb integer," //是否免打扰
                    + "reserved1 varchar(10),"
                    + "reserved2 varchar(10),"
                    + "reserved3 varchar(10),"
                    + "reserved4 varchar(10),"
                    + "reserved5 varchar(10),"
                    + "reserved6 varchar(10))";
            // SQLiteOpenHelper runs onUpgrade inside one transaction. If the next statement
            // throws, this table is rolled back too and the stored version stays at the old
            // number.
            db.execSQL(sql);

            String sqlChat = "create table if not exists t_chat_msg"
                    + "(_id integer primary key autoincrement,"
                    + "msgID varchar(50),"
                    + "operID varchar(50),"
                    + "msgFrom integer," //消息是发送还是接收的标志
                    + "chatType integer," //是单聊或者群聊的标志
                    + "msgType integer," //消息类型的标志
                    + "sendState integer," //消息的发送状态
                    + "playState integer," //语音消息是否已播放?
                    + "readState integer," //消息是否已读?
                    + "content varchar(50)," //消息内容
                    + "time varchar(50)," // 消息时间戳
                    + "baseInfo varchar(50)," //该消息关联的用户信息
                    + "reserved1 varchar(10)," //保留字段
                    + "reserved2 varchar(10),"
                    + "reserved3 varchar(10),"
                    + "reserved4 varchar(10),"
                    + "reserved5 varchar(10))";
            db.execSQL(sqlChat);
        }
    }

}

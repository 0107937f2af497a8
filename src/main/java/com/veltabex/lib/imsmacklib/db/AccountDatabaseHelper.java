/*
 * Opens the account SQLite database at schema version 1, at the path DatabasePathUtil gives for no
 * user. On first creation it builds an account table holding user name, password and token, and a
 * user profile table. SQLiteOpenHelper calls onCreate when the file has no schema yet, and
 * onUpgrade when the stored version is lower than the one passed in.
 */
package com.veltabex.lib.imsmacklib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用户信息数据库的Helper
 */
public class AccountDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Passing null as the user makes the path end in DatabaseCache/user, the same file
     * ChatDatabaseHelper gets for an empty user name.
     */
    public AccountDatabaseHelper(Context context) {
        super(context, DatabasePathUtil.getDatabasePath(context, null), null, 1);
    }

    public AccountDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create user account table
        String sql = "create table if not exists t_user_account"
                + "(_id integer primary key autoincrement,"
                + "userName varchar(50),"
                + "passWord varchar(50),"
                + "token varchar(50)," //token字段存储用户token
                + "reserved3 varchar(10)," //保留字段
                + "reserved4 varchar(10),"
                + "reserved5 varchar(10))";
        db.execSQL(sql);

        // create user Info table
        String uerSql = "create table if not exists t_user_info"
                + "(_id integer primary key autoincrement,"
                + "userID varchar(50),"
                + "loginName varchar(50)," //登录名
                + "nickName varchar(50)," //用户昵称
                + "sex integer," //用户性别
                + "certificationState integer," //认证状态
                + "certificationStatus varchar(50)," //认证状态描述
                + "birthday varchar(50)," //出生日期
                + "sign varchar(50)," //签名
                + "registerDate varchar(50)," //注册日期
                + "reserved1 varchar(10)," //保留字段
                + "reserved2 varchar(10),"
                + "reserved3 varchar(10),"
                + "reserved4 varchar(10),"
                + "reserved5 varchar(10)," //保留字段
                + "reserved6 varchar(10))";
        db.execSQL(uerSql);
    }

    /**
     * This method is empty, so raising the version number changes no table; any new column needs
     * code here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

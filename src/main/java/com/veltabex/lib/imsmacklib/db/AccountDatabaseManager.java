/*
 * Shares one writable account database across callers and counts how many hold it, closing the
 * database when the count falls back to zero. setContext must run before the first getInstance,
 * because the single instance builds its helper from the static context at that moment. With no
 * context the helper stays null and getDatabase returns null.
 */
package com.veltabex.lib.imsmacklib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于控制账号数据库的管理类
 */

public class AccountDatabaseManager {

    /**
     * The application context, set through setContext when the chat account is set and read when
     * the first instance creates the helper.
     */
    private static Context context;

    private static AccountDatabaseHelper helper;

    // 使用原子类进行进行引用标记，以便多次创建时避免创建多个链接，以及使用完毕后保证databse被正常关闭
    private static AtomicInteger refCount = new AtomicInteger();

    private SQLiteDatabase database;

    /**
     * A null context makes DatabasePathUtil throw. The exception is caught and printed, leaving
     * helper null.
     */
    public AccountDatabaseManager() {
        try {
            helper = new AccountDatabaseHelper(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class InstanceHolder {
        static AccountDatabaseManager instance = new AccountDatabaseManager();
    }

    public static synchronized AccountDatabaseManager getInstance() {
        return InstanceHolder.instance;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * 将引用计数减一，归零时关闭数据库
     */
    public void release() {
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
        // The count rises before any check, so a caller must call release even when null comes
        // back. For example, two getDatabase calls give counts 1 then 2, and only the second
        // release closes the database.
        try {
            int count = refCount.incrementAndGet();
            if (count == 1 || database == null) {
                if (null != helper) {
                    database = helper.getWritableDatabase();
                } else {
                    return null;
                }
            }
            return database;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}

/*
 * Reads saved login data from the t_user_account table of the account database into a
 * LoginCredentials object. The database comes from the shared AccountDatabaseManager, held by a
 * lazily created singleton, and is released after the query.
 */
package com.veltabex.lib.imsmacklib.a.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltabex.lib.imsmacklib.db.AccountDatabaseManager;
import com.veltabex.lib.imsmacklib.model.LoginCredentials;

public class UserAccountDao {
    private static class SingletonHolder {
        static UserAccountDao instance = new UserAccountDao();
    }
    private static AccountDatabaseManager dbHelper = null;

    private final String columnId = "_id";
    private final String columnUserName = "userName";
    private final String columnPassWord = "passWord";
    private final String columnToken = "token";

    public UserAccountDao() {
        dbHelper = AccountDatabaseManager.getInstance();
    }

    public static UserAccountDao getInstance() {
        return UserAccountDao.SingletonHolder.instance;
    }

    public synchronized LoginCredentials loadAccount() {
        SQLiteDatabase db = dbHelper.getDatabase();

        // With no database it returns null at once, without calling release. An empty table
        // instead yields a credentials object with nothing set.
        if (db == null) {
            return null;
        }
        LoginCredentials credentials = new LoginCredentials();
        // Creating the table if it does not exist lets the query below run on a fresh database
        // instead of failing on a missing table.
        String sql = "create table if not exists t_user_account(_id integer primary key autoincrement,userName varchar(50),passWord varchar(50),token varchar(50),reserved3 varchar(10),reserved4 varchar(10),reserved5 varchar(10))";
        db.execSQL(sql);
        Cursor cursor = db.query("t_user_account",
                null,null, null,null,
                null,null);
        // When several rows exist, each one overwrites the previous values, so the last row read
        // wins.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                credentials.setPassword(cursor.getString(cursor.getColumnIndex(columnUserName)));
                credentials.setToken(cursor.getString(cursor.getColumnIndex(columnPassWord)));
            }
        }
        cursor.close();
        dbHelper.release();
        return credentials;
    }
}

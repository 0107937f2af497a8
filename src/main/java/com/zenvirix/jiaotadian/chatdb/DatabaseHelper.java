/*
 * Defines the schema of "Search_History.db" at version 4 for the DAOs in this package, which each
 * build their own helper and ask it for a writable database. SQLiteOpenHelper calls onCreate when
 * no database file exists, and that builds all five tables in their version-4 form. It calls
 * onUpgrade when the stored version is lower than 4, and that adds only the tables missing for the
 * old and new version pair. Table and column definitions are written out separately in both
 * methods.
 */
package com.zenvirix.jiaotadian.chatdb;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 4 is the newest version handled. A higher number would reach onUpgrade, where no
        // branch tests for a newVersion above 4.
        super(context, "Search_History.db", null, 4);
    }

    /**
     * Runs only for a fresh database file, so new installs never go through onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //CREATE TABLE
        db.execSQL("create table local_shops_cart(_id integer primary key autoincrement, goods_id varchar(40)," +
                "cart_id varchar(40),select_status varchar(10))");
        db.execSQL("create table chat_room(_id integer primary key autoincrement, room_portrait varchar," +
                "room_name varchar,new_message text,new_message_type varchar," +
                "new_message_send_time varchar,business_phone varchar,role varchar,room_code varchar," +
                "arg01 varchar,arg02 varchar,arg03 varchar)");
        // send_or_receive has no declared type, so SQLite gives it no type affinity and stores
        // each value as it is passed in.
        db.execSQL("create table chat_message(_id integer primary key autoincrement,send_or_receive," +
                "msg_type varchar,msg_code varchar,send_user_code varchar,receive_user_code varchar," +
                "receive_user_id varchar,target_user_id varchar,receive_room_code varchar,group_code varchar," +
                "msg_content text,send_time varchar,is_already varchar,is_new varchar,target_user_phone varchar," +
                "arg01 varchar,arg02 varchar,arg03 varchar)");
        db.execSQL("create table vin_info(_id integer primary key autoincrement, vin_no varchar,content text," +
                "base64_image text,arg01 varchar,arg02 varchar,arg03 varchar)");
        db.execSQL("create table message_relation(_id integer primary key autoincrement,user_id varchar," +
                "target_user_id varchar,remark_name varchar,arg01 varchar,arg02 varchar,arg03 varchar," +
                "arg04 varchar,arg05 varchar)");
    }

    /**
     * Only these version pairs are handled: 1 to 2, 1 to 3 or 4, 2 to 3, and 1, 2 or 3 to 4. Any
     * other pair matches no branch and adds no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Worked example: going from 1 to 4 runs the second branch (chat_room, chat_message,
        // vin_info) and then the last one (message_relation). Going from 2 to 4 runs only the last
        // branch and adds only message_relation.
        try {
            if (oldVersion == 1 && newVersion == 2) {
                // "if not exists" lets these statements run without error when a table is already
                // present.
                db.execSQL("create table if not exists chat_room(_id integer primary key autoincrement, room_portrait varchar,room_name varchar,new_message text,new_message_type varchar,new_message_send_time varchar,business_phone varchar,role varchar,room_code varchar,arg01 varchar,arg02 varchar,arg03 varchar)");
                db.execSQL("create table  if not exists chat_message(_id integer primary key autoincrement,send_or_receive,msg_type varchar,msg_code varchar,send_user_code varchar,receive_user_code varchar,receive_user_id varchar,target_user_id varchar,receive_room_code varchar,group_code varchar,msg_content text,send_time varchar,is_already varchar,is_new varchar,target_user_phone varchar,arg01 varchar,arg02 varchar,arg03 varchar)");
            }
            if (oldVersion == 1 && (newVersion == 3 || newVersion == 4)) {
                db.execSQL("create table if not exists chat_room(_id integer primary key autoincrement, room_portrait varchar,room_name varchar,new_message text,new_message_type varchar,new_message_send_time varchar,business_phone varchar,role varchar,room_code varchar,arg01 varchar,arg02 varchar,arg03 varchar)");
                db.execSQL("create table if not exists chat_message(_id integer primary key autoincrement,send_or_receive,msg_type varchar,msg_code varchar,send_user_code varchar,receive_user_code varchar,receive_user_id varchar,target_user_id varchar,receive_room_code varchar,group_code varchar,msg_content text,send_time varchar,is_already varchar,is_new varchar,target_user_phone varchar,arg01 varchar,arg02 varchar,arg03 varchar)");
                db.execSQL("create table if not exists vin_info(_id integer primary key autoincrement, vin_no varchar,content text,base64_image text,arg01 varchar,arg02 varchar,arg03 varchar)");
            }
            if (oldVersion == 2 && newVersion == 3) {
                db.execSQL("create table if not exists vin_info(_id integer primary key autoincrement, vin_no varchar,content text,base64_image text,arg01 varchar,arg02 varchar,arg03 varchar)");
            }
            if ((oldVersion == 1 || oldVersion == 2 || oldVersion == 3) && newVersion == 4) {
                // Unlike the branches above, this statement has no "if not exists", so it throws
                // SQLException if message_relation already exists.
                db.execSQL("create table message_relation(_id integer primary key autoincrement,user_id varchar,target_user_id varchar,remark_name varchar,arg01 varchar,arg02 varchar," +
                        "arg03 varchar,arg04 varchar,arg05 varchar)");
            }
        } catch (SQLException e) {
            // A failing statement skips the rest of this method, but because the exception is
            // swallowed here, SQLiteOpenHelper still records the new version.
            e.printStackTrace();
        }
    }
}

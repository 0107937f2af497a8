/*
 * Opens the local SQLite database through SQLiteOpenHelper, which calls onCreate on first open and
 * onUpgrade when the stored version is below DATABASE_SDK_VERSION. onCreate builds the
 * search-history and login-history tables and then replays the version steps, so a new database
 * passes through the same migration cases as an upgraded one. createTables holds the
 * resumable-upload task and image tables for its case.
 */
package d.e.a.c.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Context
    private Context context;

    // 数据库名称
    private static final String DATABASE_NAME = "JiaoTaDian.db";

    // 数据库版本
    private static final int DATABASE_SDK_VERSION = 2;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_SDK_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 历史搜索表
        db.execSQL("create table t_search_history("
                + "id integer primary key autoincrement,"
                + "   type integer, "
                + "keyWords text " + ")");

        // 登录历史相关表
        db.execSQL("create table t_login_history("
                + "id integer primary key autoincrement,"
                + "   head_image text,"
                + "   nick_name text,"
                + "   user_id text,"
                + "   login_name text, "
                + "login_psw text " + ")");

        // Walks the upgrade cases from version 1 to the current version, so a table set tied to a
        // case below DATABASE_SDK_VERSION also exists on a new install.
        onUpgrade(db, 1, 2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps one version at a time, running the case for each version passed through and
        // nothing for a version without a case; e.g. old 1, new 3 visits versions 1 and 2 but not
        // 3.
        while (oldVersion < newVersion) {
            switch (oldVersion) {
                case 3:
                    // 创建断点续传相关表
                    createTables(db);
            }
            oldVersion++;
        }
    }

    /**
     * 创建表
     *
     * @param db 数据库
     */
    private void createTables(SQLiteDatabase db) {
        // 断点续传上传任务表
        db.execSQL("create table t_resuamable_upload ("
                + " id integer primary key autoincrement,"
                + " user_id text,"
                + "work_sn text, "
                + "work_name text , "
                + "type text, "
                + "module_name text,"
                + "is_sync text, "
                + "add_time text,"
                + "spare_first text, "
                + "spare_second text, "
                + "spare_third text" + ")");

        // Image rows refer to their upload task only through the text column task_id, with no
        // foreign key.
        db.execSQL("create table t_resuamable_upload_img ("
                + " id integer primary key autoincrement,"
                + " task_id text , "
                + "local_file_path text , "
                + "net_file_path  text,"
                + "is_upload text, "
                + "oss_save_file text,"
                + "spare_first text, "
                + "spare_second text, "
                + "spare_third text" + ")");

    }
}

/*
 * Keeps one record per VIN string in vin_info, holding content text and a Base64 image string, and
 * reads it back by VIN or as the most recently inserted row. Saving deletes any existing row for
 * the VIN and inserts a new one, so that row gets the highest _id, which is what queryLatest
 * selects. On API 28 and above, both read methods attach a larger cursor window so that long image
 * strings fit. After an error, saveVinInfo and queryByVinNo run a create-if-not-exists for
 * vin_info, so a missing table is back in place for the next call.
 */
package com.zenvirix.jiaotadian.chatdb;

import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.zenvirix.jiaotadian.bean.VinInfo;

public class VinInfoDao {
    private SQLiteDatabase database;
    private String sql;
    //数据库查询Cursor
    private Cursor cursor;
    public VinInfoDao(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        database = helper.getWritableDatabase();
    }

    /**
     * 保存vin信息
     *
     * @param vinNo vinNo
     * @param content 内容
     * @param base64Image base64 image
     */
    public void saveVinInfo(String vinNo, String content, String base64Image) {
        try {
            sql = "select * from vin_info where vin_no=?";
            cursor = database.rawQuery(sql, new String[]{vinNo});
            // Earlier rows for the VIN are deleted first, so the VIN keeps a single row. For
            // example, saving "A" twice leaves one row with a higher _id than before.
            if (cursor.getCount() > 0) {
                sql = "delete  from vin_info where vin_no=?";
                database.execSQL(sql, new String[]{vinNo});
            }
            database.execSQL("insert into vin_info(vin_no,content,base64_image,arg01,arg02,arg03) values(?,?,?,?,?,?)",
                    new String[]{vinNo, content, base64Image, null, null, null});
        } catch (SQLException e) {
            e.printStackTrace();
            // Only the table is created here. The data passed to this call is not inserted.
            database.execSQL("create table if not exists vin_info(_id integer primary key autoincrement, vin_no varchar,content text,base64_image text,arg01 varchar,arg02 varchar,arg03 varchar)");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 根据vinNo查询vin信息
     *
     * @param vinNo vinNo
     * @return VinInfo
     */
    public VinInfo queryByVinNo(String vinNo) {
        // The exception is kept rather than handled at once, so that the create statement below
        // runs after the cursor and window are closed.
        Exception exception=null;
        VinInfo vinInfo;
        CursorWindow window = null;
        try {
            sql = "select * from vin_info where vin_no=?";
            vinInfo = new VinInfo();
            cursor = database.rawQuery(sql, new String[]{vinNo});
            // The window is 1024*512 = 524288 bytes and replaces the cursor's default window, so
            // that rows with a long base64_image can be read. The cast relies on rawQuery
            // returning a windowed cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window = new CursorWindow("content", 1024*512);
                ((AbstractWindowedCursor)cursor).setWindow(window);
            }
            if (cursor.getCount() != 0) {
                // Each pass overwrites the same object, so the last matching row wins. arg01 is
                // not read here.
                while (cursor.moveToNext()) {
                    vinInfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    vinInfo.setVinNo(cursor.getString(cursor.getColumnIndex("vin_no")));
                    vinInfo.setBase64Image(cursor.getString(cursor.getColumnIndex("base64_image")));
                    vinInfo.setArg02(cursor.getString(cursor.getColumnIndex("arg02")));
                    vinInfo.setArg03(cursor.getString(cursor.getColumnIndex("arg03")));
                    vinInfo.setArg03(cursor.getString(cursor.getColumnIndex("arg03")));
                }
                // Returns only when a row matched. Zero matches fall through to the null below.
                return vinInfo;
            }
        } catch (Exception e) {
            exception = e;
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            if (window != null) {
                window.close();
            }
        }
        if (exception != null) {
            database.execSQL("create table if not exists vin_info(_id integer primary key autoincrement, vin_no varchar,content text,base64_image text,arg01 varchar,arg02 varchar,arg03 varchar)");
        }
        // Both "no match" and "error" give null.
        return null;
    }

    /**
     * 查询最后一个
     *
     * @return VinInfo
     */
    public VinInfo queryLatest() {
        Exception exception = null;
        VinInfo vinInfo;
        CursorWindow window = null;
        try {
            // "limit 0,1" means offset 0 and count 1, which gives the row with the highest _id,
            // the newest insert.
            sql = "select * from vin_info order by _id desc limit 0,1";
            vinInfo = new VinInfo();
            cursor = database.rawQuery(sql, new String[]{});
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window = new CursorWindow("content", 1024*512);
                ((AbstractWindowedCursor)cursor).setWindow(window);
            }
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    vinInfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    vinInfo.setVinNo(cursor.getString(cursor.getColumnIndex("vin_no")));
                    vinInfo.setBase64Image(cursor.getString(cursor.getColumnIndex("base64_image")));
                    vinInfo.setArg01(cursor.getString(cursor.getColumnIndex("arg01")));
                    vinInfo.setArg02(cursor.getString(cursor.getColumnIndex("arg02")));
                    vinInfo.setArg03(cursor.getString(cursor.getColumnIndex("arg03")));
                }
            }
            // Unlike queryByVinNo, an empty table returns a VinInfo with no fields set, not null.
            return vinInfo;
        } catch (Exception e) {
            exception = e;
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            if (window != null) {
                window.close();
            }
        }
        // Errors here are only printed. This method does not recreate the table.
        if (exception != null) {
            exception.printStackTrace();
        }
        // Reached only after an exception.
        return null;
    }

    public void deleteByVinNo(String vinNo) {
        try {
            sql = "delete  from vin_info where vin_no=?";
            // Deleting a VIN that is not present affects zero rows and raises no error.
            database.execSQL(sql, new String[]{vinNo});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

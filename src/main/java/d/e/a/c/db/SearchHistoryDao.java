/*
 * Stores recent search keywords per type in t_search_history through one shared DatabaseHelper.
 * getInstance must run first, since it creates both the singleton and the helper from the first
 * Context it receives; later contexts are ignored. Each method is synchronized on the single
 * instance, opens the database, does its work and closes it before returning, so calls never
 * overlap.
 */
package d.e.a.c.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {

    private static DatabaseHelper helper;
    private static SearchHistoryDao instance;


    /**
     * constructor
     */
    private SearchHistoryDao() {

    }

    /**
     * 实例化
     *
     * @param context context
     * @return SearchHistoryDao
     */
    public synchronized static SearchHistoryDao getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchHistoryDao.class) {
                if (instance == null) {
                    instance = new SearchHistoryDao();
                    helper = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取搜索历史
     *
     * @param type 类型
     */
    public synchronized List<String> getHistory(String type) {

        String searchSql = "t_search_history";

        SQLiteDatabase db = helper.getReadableDatabase();

        String selection = "type = ?";

        String[] selectionArgs = null;

        selectionArgs = new String[]{type};
        //按id倒序取最新的10条记录
        Cursor cursor = db.query(searchSql, null, selection, selectionArgs, null, null,
                "id desc", "10");
        List<String> list = new ArrayList<>();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // The query returns newest first and inserting at index 0 reverses that, so the
                // list runs oldest to newest: with ids 1 to 12 stored, rows 12 down to 3 come back
                // and the list ends as ids 3 to 12.
                list.add(0, (cursor.getString(cursor.getColumnIndex("keyWords"))));
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 保存搜索字段
     */
    public synchronized void saveHistory(String keyword, String type) {
        // Null or empty keywords are never stored.
        if (TextUtils.isEmpty(keyword))
            return;

        String searchSql = "t_search_history";
        SQLiteDatabase db = helper.getWritableDatabase();

        String selection = "keyWords = ? and type = ?";
        String[] selectionArgs = null;
        selectionArgs = new String[]{keyword, type};
        Cursor cursor = db.query(searchSql, null, selection, selectionArgs, null, null, null);

        ContentValues values = new ContentValues();
        values.put("keyWords", keyword);
        values.put("type", type);
        // A keyword already saved for this type is rewritten in place and keeps its id, so it
        // keeps its place in getHistory order and no duplicate row appears; a new keyword gets the
        // next id and shows as newest.
        if (cursor.getCount() > 0) {
            db.update(searchSql, values, "keyWords = ? and type = ?", new String[]{keyword, type});
        } else {
            db.insert(searchSql, null, values);
        }
        cursor.close();
        db.close();
    }

    /**
     * 删除搜索字段
     *
     * @param keyword 搜索关键字
     * @param type    类型
     */
    public synchronized void deleteHistory(String keyword, String type) {
        String searchSql = "t_search_history";
        SQLiteDatabase db = helper.getReadableDatabase();

        // Removes every row matching both keyword and type; no match deletes nothing.
        db.delete(searchSql, "keyWords = ? and type = ?", new String[]{keyword, type});
        db.close();
    }

    /**
     * 清空搜索字段
     *
     * @param type 类型
     */
    public synchronized void clearHistory(String type) {
        String searchSql = "t_search_history";
        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor cursor = db.query(searchSql, null, "type = ?", new String[]{type},
                null, null, null);
        // The delete runs only when the query finds rows of this type, and then removes all of
        // them.
        if (cursor.getCount() > 0) {
            db.delete(searchSql, "type = ?", new String[]{type + ""});
        }
        cursor.close();
        db.close();
    }
}

/*
 * Stores and reads a per-cart selection flag in the local_shops_cart table of the database that
 * DatabaseHelper opens. The constructor opens one writable database that every method uses, so
 * close() has to come last; after it the database field is null. Rows are looked up by cart_id,
 * and select_status holds a string in which "0" marks an unselected entry: addCart writes it and
 * isUnselected tests for it. Each write statement catches SQLException and only prints it, so
 * callers get no failure signal.
 */
package com.zenvirix.jiaotadian.chatdb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class CartDao {
    private SQLiteDatabase database;
    /**
     * Overwritten by each method before use, so it carries no state from one call to the next.
     */
    private String sql;
    /**
     * One shared cursor field: each query replaces it without closing the previous one; hasCart
     * and isUnselected close theirs after use, and close() releases the last one.
     */
    private Cursor cursor;

    public CartDao(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        database = helper.getWritableDatabase();
    }

    /**
     * @param goodsId 商品id
     */
    public void addCart(String cartId, String goodsId) {
        try {
            sql = "insert into local_shops_cart(cart_id,select_status)" +
                    " values(?,?)";
            // String.valueOf(0) stores "0", which isUnselected reads as unselected. There is no
            // existence check, and the schema has no unique constraint on cart_id, so adding the
            // same cartId twice gives two rows.
            database.execSQL(sql, new String[]{cartId, String.valueOf(0)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否存在当前记录
     *
     * @param cartId cartId
     * @return true存在 false不存在
     */
    public boolean hasCart(String cartId) {
        try {
            sql = "select * from local_shops_cart where " +
                    " cart_id=? ";
            cursor = database.rawQuery(sql, new String[]{cartId});
            // Any number of matching rows above zero gives true. The finally block still closes
            // the cursor before the value is returned.
            if (cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public boolean isUnselected(String cartId) {
        try {
            sql = "select * from local_shops_cart where " +
                    " cart_id=? ";
            cursor = database.rawQuery(sql, new String[]{cartId});
            if (cursor != null) {
                // The result is true only when the first matching row holds exactly "0". For
                // example, "1" or a null status gives false, and with duplicate rows only the
                // first one is read.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    cursor.moveToFirst();
                    return "0".equals(cursor.getString(cursor.getColumnIndex("select_status")));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A missing row also ends here, so false does not tell "no such cart" apart from
        // "selected".
        return false;
    }

    public void updateAllStatus(String status) {
        try {
            sql = "select * from local_shops_cart";
            cursor = database.query("local_shops_cart", null, null, null, null, null, null);
            // When the table is empty the method returns before running the update.
            if (cursor == null || cursor.getCount() == 0) {
                return;
            }
            sql = "update local_shops_cart set select_status=? ";
            // There is no where clause, so every row gets the same status.
            database.execSQL(sql, new String[]{status});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void removeCart(String cartId) {
        sql = "select * from local_shops_cart where cart_id=? ";
        cursor = database.rawQuery(sql, new String[]{cartId});
        // The delete runs only when at least one row has this cart_id, and it removes all such
        // rows.
        if (cursor.getCount() > 0) {
            sql = "delete from local_shops_cart where cart_id=?";
            try {
                database.execSQL(sql, new String[]{cartId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void updateStatus(String cartId, String status) {
        try {
            sql = "update local_shops_cart set select_status=? where cart_id=?";
            // If no row has this cartId, nothing changes and no row is inserted.
            database.execSQL(sql, new String[]{status, cartId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空数据
     */
    public void clearCarts() {
        try {
            sql = "delete from local_shops_cart ";
            database.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            // Each field is set to null after it is closed, so a second close() call does nothing.
            if (database != null) {
                database.close();
                database = null;
            }
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

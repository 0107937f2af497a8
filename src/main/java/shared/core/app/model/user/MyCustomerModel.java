/*
 * Holds one customer row, with nickname, phone and balance as texts, and builds the list of rows
 * from a paged answer's result text.
 */
package shared.core.app.model.user;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A customer in the salesman's customer list (also a user row of the wealth page's role lists).
 */
public class MyCustomerModel implements Serializable {
    private String nickName;
    private String phone;
    private String balance;

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getBalance() {
        return balance;
    }

    /** The rows of a page answer's result ({data_count, data_list}); none when it holds no list. */
    public static List<MyCustomerModel> parseList(String result) {
        List<MyCustomerModel> list = new ArrayList<>();
        try {
            JSONArray rows = new JSONObject(result).optJSONArray("data_list");
            // optJSONArray gives null when data_list is missing or is not an array; the null check
            // then skips the loop and the list stays empty.
            for (int i = 0; rows != null && i < rows.length(); i++) {
                // A row that is not an object throws JSONException, and the catch keeps the rows
                // already added but drops that row and the rest.
                JSONObject row = rows.getJSONObject(i);
                MyCustomerModel item = new MyCustomerModel();
                // optString yields an empty string for a missing field, so a row without some
                // fields is still added.
                item.nickName = row.optString("nick_name");
                item.phone = row.optString("phone");
                item.balance = row.optString("balance");
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}

/*
 * Turns the add-to-cart answer into one comma-joined string of cart ids, read back through
 * getCartIds. The constructor does all the parsing.
 */
package com.zenvirix.jiaotadian.data.product;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of the add-to-cart call: the cart rows the SKUs went into, as "id,id" (cart_ids, or the
 * single cart_id).
 */
public class CartResponse extends BaseResponse2 {
    /**
     * Stays empty when the body is empty or cannot be parsed as a JSON object.
     */
    private String cartIds = "";

    public CartResponse(String result) {
        super(result);
        if (TextUtils.isEmpty(this.result)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(this.result);
            JSONArray ids = object.optJSONArray("cart_ids");
            if (ids != null) {
                StringBuilder joined = new StringBuilder();
                for (int i = 0; i < ids.length(); i++) {
                    // A comma goes before every id except the first, so ["12","34"] gives "12,34"
                    // and an empty array gives "".
                    joined.append(i == 0 ? "" : ",").append(ids.optString(i));
                }
                cartIds = joined.toString();
            } else {
                // Here cart_ids is absent or is not an array. A plain value under cart_ids is used
                // as text, otherwise cart_id, otherwise "".
                cartIds = object.optString("cart_ids", object.optString("cart_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCartIds() {
        return cartIds;
    }
}

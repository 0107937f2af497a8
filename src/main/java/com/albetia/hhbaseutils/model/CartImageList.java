/*
 * Reads a list of cart images from the result string of a BaseResponse2. The string constructor
 * parses the envelope first. parseCartImages then builds a fresh CartImageList for each array
 * element, holding only an id and an image URL.
 */
package com.albetia.hhbaseutils.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartImageList extends BaseResponse2 {

    private String cartImageId;
    private String imageUrl;

    public CartImageList() {
    }

    public CartImageList(String result) {
        super(result);
    }

    public String getCartImageId() {
        return cartImageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns an empty list unless the code is 100 and result parses as a JSON array. A parse
     * failure is printed and gives the empty list. For [{"cartImageId":"a"}], one item comes back
     * with id a and imageUrl empty.
     */
    public List<CartImageList> parseCartImages() {
        List<CartImageList> carts = new ArrayList<>();
        CartImageList image;
        if (getCode() == 100) {
            JSONArray array = null;
            try {
                array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    image=new CartImageList();
                    JSONObject object = array.optJSONObject(i);
                    image.cartImageId=object.optString("cartImageId");
                    image.imageUrl=object.optString("imageUrl");
                    carts.add(image);
                }
                return carts;
            } catch (JSONException e) {
                e.printStackTrace();
                return carts;
            }
        }
        return carts;
    }
}

/*
 * Models a product hint tag with name, code and text, built from the goods_hints text by parseList
 * called on a throwaway instance.
 */
package com.zenvirix.jiaotadian.data.product;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsHint implements Serializable {

    private String name;
    private String code;
    private String text;

    /**
     * Parses the text as a JSON array. Empty or malformed text gives an empty list. An element
     * that is not an object stops parsing at that point while keeping the hints already built.
     * Missing keys become "".
     */
    public ArrayList<GoodsHint> parseList(String result) {
        ArrayList<GoodsHint> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                final GoodsHint item = new GoodsHint();
                item.setName(object.optString("name", ""));
                item.setCode(object.optString("code", ""));
                item.setText(object.optString("text", ""));
                items.add(item);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }
}

/*
 * Holds a product shared in chat: its id, name, image and price, all as strings that start out
 * empty. parse reads the raw JSON given to the constructor into these fields. toJson writes them
 * back under the same goods_* keys, so parse followed by toJson round-trips the four values.
 */
package com.veltabex.lib.imsmacklib.message.content;

import com.veltabex.lib.imsmacklib.message.Message2;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsMessage extends Message2 {
    private String goodsId = "";
    private String goodsName = "";
    private String goodsImg = "";
    private String goodsPrice = "";
    private String rawJson = "";

    public GoodsMessage() {
    }

    public GoodsMessage(String rawJson) {
        this.rawJson = rawJson;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getRawJson() {
        return rawJson;
    }

    /**
     * optString turns a missing key into "", so a partial object still parses without error.
     * Success clears rawJson, so a second parse fails on the empty text. Malformed JSON resets all
     * four fields to "" and leaves rawJson holding the unparsed text.
     */
    @Override
    public void parse() {
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            goodsId = jsonObject.optString("goods_id");
            goodsName = jsonObject.optString("goods_name");
            goodsImg = jsonObject.optString("goods_img");
            goodsPrice = jsonObject.optString("goods_price");

            rawJson = "";
        } catch (JSONException e) {
            e.printStackTrace();
            goodsId = "";
            goodsName = "";
            goodsImg = "";
            goodsPrice = "";
        }
    }

    /**
     * The full and short forms are identical because both return toJson, which has no local-only
     * field to add.
     */
    @Override
    public String toFullJson() {
        return toJson();
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("goods_name", goodsName);
            jsonObject.put("goods_img", goodsImg);
            jsonObject.put("goods_price", goodsPrice);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }
}

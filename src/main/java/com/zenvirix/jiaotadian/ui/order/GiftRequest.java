/*
 * Builds the request body for marking an SKU line of an order as a gift or not.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.albetia.hhbaseutils.EncodeUtils;
import com.zenvirix.jiaotadian.shop.GoodsSku;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order/GoodsAlter fields of a gift change of one SKU line, encoded as the "para" value.
 */
final class GiftRequest {
    private GiftRequest() {
    }

    /**
     * Each value is encoded on its own, then the whole JSON text is encoded again; isGift 1
     * becomes "1" and 0 becomes "0".
     */
    static String build(String orderId, GoodsSku sku, int isGift) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", EncodeUtils.encodeValue(orderId));
            json.put("sku_id", EncodeUtils.encodeValue(sku.getSkuId()));
            json.put("buy_num", EncodeUtils.encodeValue(sku.getBuyNum()));
            json.put("unit_price", EncodeUtils.encodeValue(sku.getUnitPrice()));
            json.put("alter_type", EncodeUtils.encodeValue("1"));
            json.put("alter_reason", EncodeUtils.encodeValue(""));
            json.put("is_gift", EncodeUtils.encodeValue(String.valueOf(isGift)));
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
        return EncodeUtils.encodeText(json.toString());
    }
}

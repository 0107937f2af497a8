/*
 * Wraps each cart and order endpoint in a static method. Each method builds a fresh HashMap of
 * form fields from its arguments, posts it to a relative path through ApiClient.postToApi, and
 * returns the string that call gives back. The methods share no state, so they can be called in
 * any order. None of them parses or checks the response.
 */
package app.cart;

import com.zenvirix.jiaotadian.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 购物车方法
 */

public class CartApi {
    /** 确认订单 */
    public static String getConfirmData(String cartIds) {
        // cartIds is sent unchanged as the single cart_ids field; this method neither splits nor
        // validates it.
        String url = "goods/getconfirmdata";
        Map<String, String> params = new HashMap<>();
        params.put("cart_ids", cartIds);
        return ApiClient.postToApi(url, params);
    }

    /** 批量删除购物车 */
    public static String batchDeleteCart(String userId, String cartIds) {
        String url = "goods/batchdeleteshopcart";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("cart_ids", cartIds);
        return ApiClient.postToApi(url, params);
    }

    /** 再次下单 */
    public static String reorder(String userId, String orderId) {
        // Unlike the goods/ endpoints, this one posts to the order/ path and carries both the user
        // id and the order id.
        String url = "order/OrderReplay";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("order_id", orderId);
        return ApiClient.postToApi(url, params);
    }

    /** 更换商品数量 */
    public static String updateBuyNum(String cartId, String buyNum) {
        String url = "goods/updateshopcartbuynum";
        Map<String, String> params = new HashMap<>();
        params.put("cart_id", cartId);
        params.put("buy_num", buyNum);
        return ApiClient.postToApi(url, params);
    }

    /** 下订单 */
    public static String addOrder(JSONObject json) {
        // The whole order travels as one form field: json.toString() serializes the object, so
        // every nested value must already be in it. A null json throws a NullPointerException
        // here, before any request is made.
        String url = "goods/AddOrderWithBusiness";
        Map<String, String> params = new HashMap<>();
        params.put("order", json.toString());
        return ApiClient.postToApi(url, params);
    }

    /** 商品备注 */
    public static String updateRemark(String userId, String cartId, String msg) {
        String url = "goods/UpdateShopCartSetRemark";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("cart_id", cartId);
        params.put("set_remark", msg);
        return ApiClient.postToApi(url, params);
    }

    /** 商品添加图片 */
    public static String addImage(String userId, String cartId, String imageUrls) {
        String url = "goods/AddShopCartImage";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("cart_id", cartId);
        // imageUrls is posted as one image_url string; the method does not split or count it.
        params.put("image_url", imageUrls);
        return ApiClient.postToApi(url, params);
    }

    /** 删除图片 */
    public static String deleteImage(String userId, String cartImageId) {
        // Images are removed by their own cart_image_id rather than by cart_id, so the caller
        // needs the id of the image record itself.
        String url = "goods/DelShopCartImage";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("cart_image_id", cartImageId);
        return ApiClient.postToApi(url, params);
    }
}

/*
 * Holds one goods entry and its SKU list, parsed by three methods for three JSON shapes: plain
 * goods lists, box-packed goods, and goods tied to a purchaser. Each method is called on a
 * throwaway instance, returns new Goods objects, and hands sku_list to a different
 * GoodsSku.parseSkus overload. The shapes use different key names for the same fields, so a change
 * to one parser does not carry over to the others. checked and deliverable are never read from
 * JSON; only their setters change them.
 */
package com.zenvirix.jiaotadian.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Goods implements Serializable {
    private List<GoodsSku> skuList;
    private String goodsId;
    private String goodsName;
    private String goodsImage;
    private String categoryId;
    private String categoryName;
    private String artno;
    private String purchaserName;
    private String purchaserTel;
    private String purchaserUserId;
    private boolean deliverable;
    private String deliverDate;
    private int deliverType;
    private String parentCategoryId;
    private String parentCategoryName;
    private int isGoodCheck;
    /**
     * Starts false on every parsed entry and changes only through setChecked.
     */
    private boolean checked = false;

    /**
     * 箱包
     */
    private String oneName;
    /**
     * These box fields are filled only by parseBoxGoods.
     */
    private String canBlend;
    private String goodsPrice;
    private String boxName;
    private String boxGoodsNum;
    private String unitName;
    private String canFreeBuyNum;

    /**
     * The array must not be null. When the keys are missing, deliver_date falls back to an empty
     * string and deliver_type to -1, so -1 marks an absent type in this shape.
     */
    public List<Goods> parseGoods(JSONArray jsonArray) {
        List<Goods> goodsArray = new ArrayList<Goods>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            Goods goods = new Goods();
            goods.goodsId = jsonObject.optString("goods_id");
            goods.goodsName = jsonObject.optString("goods_name");
            goods.goodsImage = jsonObject.optString("goods_image");
            goods.categoryId = jsonObject.optString("category_id");
            goods.categoryName = jsonObject.optString("category_name");
            goods.parentCategoryId = jsonObject.optString("parent_category_id");
            goods.parentCategoryName = jsonObject.optString("parent_category_name");
            goods.isGoodCheck = jsonObject.optInt("is_good_check", 0);
            goods.deliverDate = (jsonObject.optString("deliver_date", ""));
            goods.deliverType = (jsonObject.optInt("deliver_type", -1));
            goods.skuList = new GoodsSku().parseSkus(jsonObject.optJSONArray("sku_list"));
            goodsArray.add(goods);
        }
        return goodsArray;
    }

    /**
     * This shape mixes key styles: isGoodCheck, deliverDate and goodsPrice are camelCase, the rest
     * are snake_case, and the image comes from goods_img. deliver_type has no fallback, so a
     * missing key gives 0 instead of the -1 that parseGoods uses.
     */
    public List<Goods> parseBoxGoods(JSONArray jsonArray) {
        List<Goods> goodsArray = new ArrayList<Goods>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            Goods goods = new Goods();
            goods.goodsId = jsonObject.optString("goods_id");
            goods.canBlend = jsonObject.optString("can_blend");
            goods.boxGoodsNum = jsonObject.optString("box_goods_num");
            goods.oneName = jsonObject.optString("one_name");
            goods.boxName = jsonObject.optString("box_name");
            goods.isGoodCheck = jsonObject.optInt("isGoodCheck", 0);
            goods.deliverDate = jsonObject.optString("deliverDate", "");
            goods.categoryId = jsonObject.optString("category_id");
            goods.categoryName = jsonObject.optString("category_name");
            goods.parentCategoryId = jsonObject.optString("parent_category_id");
            goods.parentCategoryName = jsonObject.optString("parent_category_name");
            goods.goodsName = jsonObject.optString("goods_name");
            goods.goodsPrice = jsonObject.optString("goodsPrice");
            goods.goodsImage = jsonObject.optString("goods_img");
            goods.deliverType = jsonObject.optInt("deliver_type");
            goods.canFreeBuyNum = jsonObject.optString("can_free_buy_num");
            JSONArray skuArray = jsonObject.optJSONArray("sku_list");
            // The goods-level can_free_buy_num string is passed to the SKU parser along with the
            // array.
            goods.skuList = new GoodsSku().parseSkus(skuArray, goods.canFreeBuyNum);
            goodsArray.add(goods);
        }
        return goodsArray;
    }

    /**
     * The image is read from goods_photo. The parent goods id, image and name are passed to the
     * SKU parser, so it receives them without re-reading the goods object.
     */
    public List<Goods> parsePurchaseGoods(JSONArray jsonArray) {
        List<Goods> goodsArray = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            Goods goods = new Goods();
            goods.goodsId = jsonObject.optString("goods_id");
            goods.goodsName = jsonObject.optString("goods_name");
            goods.goodsImage = jsonObject.optString("goods_photo");
            goods.categoryId = jsonObject.optString("category_id");
            goods.categoryName = jsonObject.optString("category_name");
            goods.parentCategoryId = jsonObject.optString("parent_category_id");
            goods.parentCategoryName = jsonObject.optString("parent_category_name");
            goods.purchaserUserId = jsonObject.optString("purchaser_user_id");
            goods.purchaserName = jsonObject.optString("purchaser_name");
            goods.purchaserTel = jsonObject.optString("purchaser_tel");
            // A missing deliver_type gives 0 here, as in parseBoxGoods.
            goods.deliverType = jsonObject.optInt("deliver_type");
            goods.artno = jsonObject.optString("artno");
            goods.skuList = new GoodsSku().parseSkus(jsonObject.optJSONArray("sku_list"), goods.goodsId, goods.goodsImage, goods.goodsName);
            goodsArray.add(goods);
        }
        return goodsArray;

    }

    public String getCanBlend() {
        return canBlend;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getDeliverDate() {
        return deliverDate;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public String getGoodsId() {
        return goodsId;
    }


    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<GoodsSku> getSkuList() {
        return skuList;
    }

    public String getOneName() {
        return oneName;
    }


    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public String getPurchaserUserId() {
        return purchaserUserId;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDeliverable() {
        return deliverable;
    }

    public String getArtno() {
        return artno;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setGoodsId(String id) {
        this.goodsId = id;
    }


    public String getBoxGoodsNum() {
        return boxGoodsNum;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setGoodsName(String name) {
        this.goodsName = name;
    }


    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setDeliverable(boolean deliverable) {
        this.deliverable = deliverable;
    }
}

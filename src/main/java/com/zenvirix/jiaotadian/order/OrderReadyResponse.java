package com.zenvirix.jiaotadian.order;

import java.util.ArrayList;
import java.util.List;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the raw response; parseGoods turns it into a flat list of goods, SKU and log
 * rows, told apart by level.
 */
public class OrderReadyResponse extends BaseResponse2 {
    private List<OrderReadyResponse> records = new ArrayList<>();
    private String goodsId;

    /**
     * Used only by parseGoods for the rows it builds; those rows carry no raw result.
     */
    private OrderReadyResponse() {
    }

    private String goodsName;
    private String goodsImg;
    private String skuName;
    private String skuDataId;
    private String buyNum;
    private String skuReadyNum;
    private String remark;
    private String logDataId;
    private String logReadyNum;
    private String storeUserName;
    private String storePhone;
    private String addTime;

    private String readyState;
    // 层级关系
    // 0:商品
    // 1:SKU
    // 2:备货记录
    private int level = 0;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setReadyState(String readyState) {
        this.readyState = readyState;
    }

    public void setLogReadyNum(String logReadyNum) {
        this.logReadyNum = logReadyNum;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setLogDataId(String logDataId) {
        this.logDataId = logDataId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSkuReadyNum(String skuReadyNum) {
        this.skuReadyNum = skuReadyNum;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuDataId(String skuDataId) {
        this.skuDataId = skuDataId;
    }

    public void setStoreUserName(String storeUserName) {
        this.storeUserName = storeUserName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getLogReadyNum() {
        return logReadyNum;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getSkuReadyNum() {
        return skuReadyNum;
    }

    public String getStoreUserName() {
        return storeUserName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public OrderReadyResponse(String result) {
        super(result);
    }


    /**
     * Rows come out in depth-first order: each goods row, then each of its SKUs, each SKU followed
     * by its log rows. An adapter can indent by level without rebuilding the tree.
     */
    public List<OrderReadyResponse> parseGoods() {
        List<OrderReadyResponse> list = new ArrayList<OrderReadyResponse>();

        try {
            // The result must be a JSON array; any other shape throws and an empty list is
            // returned.
            JSONArray jsonArray = new JSONArray(result);
            OrderReadyResponse itm;
            for (int i = 0; i < jsonArray.length(); i++) {
                itm = new OrderReadyResponse();
                JSONObject goodsJson = jsonArray.getJSONObject(i);
                itm.setGoodsId(goodsJson.optString("goods_id"));
                itm.setGoodsName(goodsJson.optString("goods_name"));
                itm.setGoodsImg(goodsJson.optString("goods_img"));
                itm.setReadyState(goodsJson.optString("ready_state"));
                // Level 0 rows carry only goods fields; SKU and log fields stay null.
                itm.setLevel(0);
                list.add(itm);
                JSONArray readyArray = goodsJson.optJSONArray("sku_list");
                // A missing or non-array sku_list counts as zero SKUs, so the goods row still
                // appears alone.
                int skuCount = readyArray == null ? 0 : readyArray.length();
                for (int j = 0; j < skuCount; j++) {
                    itm = new OrderReadyResponse();
                    // A non-object SKU entry throws; rows added before it stay in the list and the
                    // rest are dropped.
                    JSONObject skuJson = readyArray.getJSONObject(j);
                    itm.setSkuDataId(skuJson.optString("data_id"));
                    itm.setSkuName(skuJson.optString("sku_name"));
                    itm.setBuyNum(skuJson.optString("buy_num"));
                    itm.setSkuReadyNum(skuJson.optString("ready_num"));
                    itm.setRemark(skuJson.optString("remark"));
                    itm.setLevel(1);
                    list.add(itm);
                    JSONArray logArray = skuJson.optJSONArray("ready_log_list");
                    // A missing ready_log_list likewise yields no level 2 rows.
                    int ll = logArray == null ? 0 : logArray.length();
                    for (int k = 0; k < ll; k++) {
                        itm = new OrderReadyResponse();
                        JSONObject ooo = logArray.getJSONObject(k);
                        // Log rows reuse the key names data_id and ready_num, but store them in
                        // the log fields, not the SKU ones.
                        itm.setLogDataId(ooo.optString("data_id"));
                        itm.setStoreUserName(ooo.optString("store_user_name"));
                        itm.setStorePhone(ooo.optString("store_user_phone"));
                        itm.setAddTime(ooo.optString("add_time"));
                        itm.setLogReadyNum(ooo.optString("ready_num"));
                        itm.setLevel(2);
                        list.add(itm);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    public List<OrderReadyResponse> getRecords() {
        return records;
    }
}

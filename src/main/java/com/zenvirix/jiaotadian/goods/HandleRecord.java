/*
 * Parses a JSON array of handle records into HandleRecord objects, one per element. Its keys are
 * camelCase names, unlike the snake_case keys the sibling parsers read. The instance built from
 * response text only serves as the parser. parseList creates each record with the private
 * no-argument constructor and fills it through setters.
 */
package com.zenvirix.jiaotadian.goods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class HandleRecord extends BaseResponse2 {
    private String dataId;
    private String goodsId;
    private String skuId;
    private String skuName;
    private String handleCount;
    private String userId;
    private String userRealName;
    private String plantId;
    private String plantName;
    private String addTime;
    private String handleTime;

    /**
     * Used only by parseList, to create empty records before the setters fill them.
     */
    private HandleRecord() {

    }

    /**
     * Stores the given value as addTime; parseList passes it the addTime key.
     */
    public void parse(String addTime) {
        this.addTime = addTime;
    }

    public String getHandleCount() {
        return handleCount;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleCount(String handleCount) {
        this.handleCount = handleCount;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    /**
     * optString without a default yields "" for a missing key, so no field of a returned record is
     * null. If the text is not a JSON array, or an element is not an object, the exception is
     * printed and the records parsed up to that point are returned. An empty array gives an empty
     * list.
     */
    public List<HandleRecord> parseList() {
        List<HandleRecord> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HandleRecord item = new HandleRecord();
                item.setDataId(object.optString("dataId"));
                item.setGoodsId(object.optString("goodsId"));
                item.setSkuId(object.optString("skuId"));
                item.setSkuName(object.optString("skuName"));
                item.setHandleCount(object.optString("handleCount"));
                item.setUserId(object.optString("userId"));
                item.setUserRealName(object.optString("userRealName"));
                item.setPlantId(object.optString("plantId"));
                item.setPlantName(object.optString("plantName"));
                item.parse(object.optString("addTime"));
                item.setHandleTime(object.optString("handleTime"));
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    public HandleRecord(String result) {
        super(result);
    }
}

/*
 * Turns a JSON response into a list of operation-log entries, each carrying its goods and their
 * SKU stock lines, and lets entries move between Android components as Parcelables. parse() reads
 * the inherited response text and fills dataCount and logList with child instances built through
 * the private constructor, so one class serves both as the response wrapper and as each entry.
 * Entry fields are filled through setters, and goods and SKUs through OrderGoods and StockRecord
 * setters. writeToParcel and the Parcel constructor must keep the same field order, and
 * RecordCreator, held in CREATOR, rebuilds instances, including the nested logList.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class PlantOperationLog extends BaseResponse2 implements Parcelable {
    private String operateTime;
    private String statusName;
    private String writeRecord;

    private String logId;
    private String plantId;
    private String userId;
    private String userRealname;

    private String remark;
    private String logType;
    private String logTypeName;
    private String targetPlantId;
    /**
     * Taken from the data_count key, 0 when absent; it is set before the entry list is read, so it
     * survives a failure later in parse().
     */
    private int dataCount;
    /**
     * Filled only on the wrapper instance; child entries built by parse() leave it null.
     */
    private List<PlantOperationLog> logList;


    private String userPhone;
    private int status;
    private String statusView;
    private String updateTimeView;
    private List<OrderGoods> goodsList;

    /**
     * Starts false in every constructor and is written to and read back from a Parcel as one byte.
     */
    private boolean selected;

    public PlantOperationLog(String result) {
        super(result);
        selected = false;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Reads result as a JSON object, where data_list and each entry's goods_list and sku_list are
     * required arrays, while other keys fall back to "" or 0. A JSONException stops all the loops
     * and is only printed, so logList keeps the entries completed before the bad one. For example,
     * with three entries where the second lacks goods_list, logList holds just the first. Returns
     * this for chaining.
     */
    public PlantOperationLog parse() {
        try {
            JSONObject object = new JSONObject(result);
            setDataCount(object.optInt("data_count",0));
            // Created before the required array is fetched, so logList is an empty list rather
            // than null when data_list is missing.
            logList = new ArrayList<>();
            JSONArray logArray = object.getJSONArray("data_list");
            for (int i=0;i<logArray.length();i++) {
                JSONObject logObj = logArray.getJSONObject(i);
                PlantOperationLog log = new PlantOperationLog();
                // parse(String) here only stores the value as the child's logId.
                log.parse(logObj.optString("log_id",""));
                log.setPlantId(logObj.optString("plant_id",""));
                log.setUserId(logObj.optString("user_id",""));
                log.setUserRealname(logObj.optString("user_realname",""));
                log.setUserPhone(logObj.optString("user_phone",""));
                log.setUpdateTimeView(logObj.optString("update_time_view",""));
                log.setStatus(logObj.optInt("status",0));
                log.setStatusView(logObj.optString("status_view",""));
                log.setRemark(logObj.optString("remark",""));
                log.setLogType(logObj.optString("log_type",""));
                log.setLogTypeName(logObj.optString("log_type_name",""));
                log.setTargetPlantId(logObj.optString("target_plant_id",""));
                JSONArray goodsArray = logObj.getJSONArray("goods_list");
                List<OrderGoods> goodsList = new ArrayList<>();
                for (int j=0;j<goodsArray.length();j++) {
                    OrderGoods orderGoods = new OrderGoods();
                    JSONObject goodsObj = goodsArray.getJSONObject(j);
                    orderGoods.parse(goodsObj.optString("goods_id", ""));
                    orderGoods.setGoodsName(goodsObj.optString("goods_name",""));
                    orderGoods.setGoodsImg(goodsObj.optString("goods_img",""));
                    orderGoods.setGoodsType(goodsObj.optString("goods_type",""));
                    JSONArray skuArray = goodsObj.getJSONArray("sku_list");
                    List<StockRecord> stockRecordList = new ArrayList<>();
                    for (int k=0;k<skuArray.length();k++) {
                        JSONObject skuObj = skuArray.getJSONObject(k);
                        StockRecord stockRecord = new StockRecord();
                        stockRecord.setDataId(skuObj.optString("data_id",""));
                        stockRecord.setSkuId(skuObj.optString("sku_id",""));
                        stockRecord.setSkuName(skuObj.optString("sku_name",""));
                        stockRecord.setSkuNum(skuObj.optString("sku_num",""));
                        stockRecord.setStatus(skuObj.optInt("status",0));
                        // Unlike the other string keys, a missing handle_count becomes "0" rather
                        // than an empty string.
                        stockRecord.setHandleCount(skuObj.optString("handle_count","0"));
                        stockRecordList.add(stockRecord);
                    }
                    // Each goods item gets its own fresh SKU list, even when sku_list is empty.
                    orderGoods.setSkus(stockRecordList);
                    goodsList.add(orderGoods);
                }
                log.setGoodsList(goodsList);
                // An entry is added only after all its goods parsed, so a failure partway through
                // an entry leaves no half-filled entry in the list.
                logList.add(log);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    /**
     * Stores the value as logId and nothing else; parse() uses it while filling each child entry.
     */
    public void parse(String logId){
        this.logId = logId;
    }
    public void setLogType(String logType) {
        this.logType = logType;
    }
    public int getDataCount() {
        return dataCount;
    }

    public void setLogTypeName(String logTypeName) {
        this.logTypeName = logTypeName;
    }
    public String getLogId() {
        return logId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }
    public String getLogType() {
        return logType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }

    public void setStatusView(String statusView) {
        this.statusView = statusView;
    }
    public void setTargetPlantId(String targetPlantId) {
        this.targetPlantId = targetPlantId;
    }
    public void setUpdateTimeView(String updateTimeView) {
        this.updateTimeView = updateTimeView;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
    public void setUserRealname(String userRealname) {
        this.userRealname = userRealname;
    }
    public int getStatus() {
        return status;
    }
    public String getStatusView() {
        return statusView;
    }
    public String getTargetPlantId() {
        return targetPlantId;
    }
    public String getUpdateTimeView() {
        return updateTimeView;
    }
    public String getUserRealname() {
        return userRealname;
    }
    public List<OrderGoods> getGoodsList() {
        return goodsList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logId);
        dest.writeString(this.plantId);
        dest.writeString(this.userId);
        dest.writeString(this.userRealname);
        dest.writeString(this.userPhone);
        dest.writeString(this.updateTimeView);
        dest.writeInt(this.status);
        dest.writeString(this.statusView);
        dest.writeString(this.remark);
        dest.writeString(this.logType);
        dest.writeString(this.logTypeName);
        dest.writeString(this.targetPlantId);
        dest.writeInt(this.dataCount);
        // The boolean goes as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // Each nested entry is written through its own writeToParcel, so the whole tree of entries
        // is flattened recursively.
        dest.writeTypedList(this.logList);
        dest.writeTypedList(this.goodsList);
    }

    public void setGoodsList(List<OrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Used by parse() to build child entries without passing any response text.
     */
    private PlantOperationLog() {
        selected = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Protected access still lets
     * RecordCreator, in the same package, call it through CREATOR.
     */
    protected PlantOperationLog(Parcel in) {
        selected = false;
        this.logId = in.readString();
        this.plantId = in.readString();
        this.userId = in.readString();
        this.userRealname = in.readString();
        this.userPhone = in.readString();
        this.updateTimeView = in.readString();
        this.status = in.readInt();
        this.statusView = in.readString();
        this.remark = in.readString();
        this.logType = in.readString();
        this.logTypeName = in.readString();
        this.targetPlantId = in.readString();
        this.dataCount = in.readInt();
        this.selected = in.readByte() != 0;
        // Nested entries are rebuilt through this class's own CREATOR, and goods through
        // OrderGoods.CREATOR.
        this.logList = in.createTypedArrayList(PlantOperationLog.CREATOR);
        this.goodsList = in.createTypedArrayList(OrderGoods.CREATOR);
    }

    /**
     * Android looks up this public static field to recreate instances from a Parcel; the creator
     * itself lives in a separate class.
     */
    public static final Creator<PlantOperationLog> CREATOR = new RecordCreator();

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    public List<PlantOperationLog> getLogList() {
        return logList;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getWriteRecord() {
        return writeRecord;
    }
}

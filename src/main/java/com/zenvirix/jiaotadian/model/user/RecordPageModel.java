package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of fund change records (data_count, data_list); each record is one of these, holding the
 * change amount, type, remark and time.
 */
public class RecordPageModel extends BaseResponse2 {
    private String changeAmount;
    private String changeType;
    private String remark;
    private String addTime;
    private String total;
    private List<RecordPageModel> list;

    public RecordPageModel() {
    }

    /**
     * Reads the page (data_count, data_list) from result when code is 100.
     */
    public RecordPageModel(String result) {
        super(result);
        if (code != 100) {
            return;
        }
        try {
            JSONObject object = new JSONObject(this.result);
            total = object.optString("data_count");
            list = new ArrayList<>();
            JSONArray array = object.optJSONArray("data_list");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                RecordPageModel item = new RecordPageModel();
                item.changeAmount = json.optString("change_amount");
                item.changeType = json.optString("change_type");
                item.remark = json.optString("remark");
                item.addTime = json.optString("add_time");
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            code = -1;
        }
    }

    public List<RecordPageModel> getRecordList() {
        return list;
    }

    public String getTotalCount() {
        return total;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddTime() {
        return addTime;
    }
}

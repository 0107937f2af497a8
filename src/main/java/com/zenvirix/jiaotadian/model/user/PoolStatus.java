package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The states a customer of the shared pool can be in; each entry is itself a PoolStatus.
 */
public class PoolStatus extends BaseResponse2 {

    PoolStatus() {
    }

    public PoolStatus(String result) {
        super(result);
    }

    /**
     * An empty list when result holds no list.
     */
    public List<PoolStatus> getStatusList() {
        List<PoolStatus> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                PoolStatus item = new PoolStatus();
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}

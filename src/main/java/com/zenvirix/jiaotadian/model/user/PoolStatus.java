/*
 * Keeps the raw response from BaseResponse2 and parses it again on every getStatusList call,
 * expecting result to be a JSON array. Each entry becomes a GiftModel with mobile as its phone and
 * add_time as its name.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gift packages the salesman has sent (user/GetListGiftLog): a list of GiftModel, the phone
 * (mobile) each went to and when (add_time).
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
    public List<GiftModel> getStatusList() {
        List<GiftModel> list = new ArrayList<>();
        try {
            // A result that is not an array throws here before the loop starts; the error is
            // logged and the list comes back empty.
            JSONArray array = new JSONArray(result);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                GiftModel item = new GiftModel();
                item.setPhone(object.optString("mobile"));
                item.setName(object.optString("add_time"));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}

package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of records, each record itself a RecordPage.
 */
public class RecordPage extends BaseResponse2 {

    RecordPage() {
    }

    public RecordPage(String result) {
        super(result);
    }

    /**
     * An empty list when result holds no list.
     */
    public List<RecordPage> getRecords() {
        List<RecordPage> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                RecordPage item = new RecordPage();
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}

package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The medal list (medal_id, medal_name, is_get); each medal is itself a MedalModel, with state 1
 * when got.
 */
public class MedalModel extends BaseResponse2 {
    private int state;
    private int year;

    MedalModel() {
    }

    public MedalModel(String result) {
        super(result);
    }

    /**
     * An empty list when result holds no list.
     */
    public List<MedalModel> getMedalList() {
        List<MedalModel> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                MedalModel item = new MedalModel();
                item.state = object.optInt("is_get");
                item.year = object.optInt("year");
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public int getState() {
        return state;
    }

    public int getYear() {
        return year;
    }
}

package com.zenvirix.jiaotadian.data.home;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home page's found-goods list; each entry is itself a FoundGoods.
 */
public class FoundGoods extends BaseResponse2 {

    FoundGoods() {
    }

    public FoundGoods(String result) {
        super(result);
    }

    /**
     * An empty list when result holds no list.
     */
    public List<FoundGoods> getFoundGoodsList() {
        List<FoundGoods> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                FoundGoods item = new FoundGoods();
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}

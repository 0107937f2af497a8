/*
 * Holds the response through BaseResponse2. getStoreList parses the raw result text on every call
 * into items made with the package-private constructor, so each call returns a fresh list.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home page's store list; each entry is itself a StoreInfo.
 */
public class StoreInfo extends BaseResponse2 {

    StoreInfo() {
    }

    public StoreInfo(String result) {
        super(result);
    }

    /**
     * An empty list when result holds no list.
     */
    public List<StoreInfo> getStoreList() {
        List<StoreInfo> list = new ArrayList<>();
        try {
            // The array constructor is the only call here that throws, so a result that is not a
            // JSON array returns the empty list.
            JSONArray array = new JSONArray(result);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                StoreInfo item = new StoreInfo();
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}

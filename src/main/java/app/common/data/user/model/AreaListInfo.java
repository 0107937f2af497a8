/*
 * Wraps a region-list response. The constructor hands the raw text to BaseResponse2, and its code
 * and result fields are then read here. parseList turns result into AreaModel objects only when
 * code is 100.
 */
package app.common.data.user.model;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import core.common.address.data.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The regions under one parent (user/regioninfolist): result is an array of {code, name, has_child}.
 */
public class AreaListInfo extends BaseResponse2 {

    public AreaListInfo(String result) {
        super(result);
    }

    public int getResultCode() {
        return code;
    }

    /**
     * An empty list unless code is 100.
     */
    public List<AreaModel> parseList() {
        List<AreaModel> areas = new ArrayList<>();
        if (code != 100) {
            return areas;
        }
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                AreaModel area = new AreaModel();
                area.setAreaId(object.optString("code"));
                area.setAreaName(object.optString("name"));
                // has_child falls back to "1" when the key is absent, while code and name fall
                // back to empty strings.
                area.setHasChild(object.optString("has_child", "1"));
                areas.add(area);
            }
        } catch (JSONException e) {
            // If result is not a JSON array, the exception is printed and an empty list comes
            // back.
            e.printStackTrace();
        }
        return areas;
    }
}

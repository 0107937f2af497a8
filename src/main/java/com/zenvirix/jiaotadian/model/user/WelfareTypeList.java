/*
 * Parses a welfare-type response held in the inherited result into WelfareType groups. Each group
 * carries a list of Welfare entries read from its WelfareList array. The class keeps no state of
 * its own, and parseWelfareTypes builds a new list on every call.
 */
package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class WelfareTypeList extends BaseResponse2 implements Serializable {



    public WelfareTypeList(String result) {

        super(result);
    }

    public List<WelfareType> parseWelfareTypes() {
        // Created before the code check, so a code other than 100 yields an empty list rather than
        // null.
        List<WelfareType> types = new ArrayList<>();
        if (getCode() == 100) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Keys in this response are PascalCase, such as TypeList and TypeId, and must
                // match exactly.
                JSONArray array = jsonObject.optJSONArray("TypeList");
                // The null checks in both loop conditions make a missing TypeList or WelfareList
                // produce an empty result at that level instead of an exception.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    WelfareType type = new WelfareType();
                    type.setTypeId(object.optString("TypeId"));
                    type.setTypeName(object.optString("TypeName"));
                    JSONArray welfareArray = object.optJSONArray("WelfareList");
                    ArrayList<Welfare> welfares = new ArrayList<>();
                    for (int j = 0; welfareArray != null && j < welfareArray.length(); j++) {
                        Welfare welfare = new Welfare();
                        JSONObject subObject = welfareArray.optJSONObject(j);
                        welfare.setWelfareId(subObject.optString("WelfareId"));
                        welfare.setWelfareTypeId(subObject.optString("WelfareTypeId"));
                        welfare.setWelfareName(subObject.optString("WelfareName"));
                        welfare.setWelfareCode(subObject.optString("WelfareCode"));
                        welfare.setWelfareExpireText(subObject.optString("WelfareExpireText"));
                        welfare.setCover(subObject.optString("Cover"));
                        welfare.setWelfareFaceMoney(subObject.optString("WelfareFaceMoney"));
                        welfare.setGoodsCategoryId(subObject.optString("GoodsCategoryId"));
                        welfare.setGoodsId(subObject.optString("GoodsId"));
                        welfare.setWelfareStatus(subObject.optString("WelfareStatus"));
                        welfare.setGetStatus(subObject.optString("GetStatus"));
                        welfare.setGetCount(subObject.optString("GetCount"));
                        welfares.add(welfare);
                    }
                    // A type without a WelfareList still gets an empty, non-null welfare list.
                    type.setWelfares(welfares);
                    types.add(type);
                }
            } catch (JSONException e) {
                // Only new JSONObject can throw here, since the opt getters do not, so a failure
                // returns the empty list.
                e.printStackTrace();
            }
        }
        return types;
    }
}

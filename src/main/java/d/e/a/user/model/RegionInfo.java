/*
 * Holds one region's id, name and child count, and parses the response text kept by AlertResponse
 * into a list of regions. parseList has three outcomes the caller must handle: a filled list, an
 * empty list, or null.
 */
package d.e.a.user.model;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionInfo extends AlertResponse {

    public RegionInfo(){

    }

    public RegionInfo(String json) {
        super(json);
    }

    private String regionId, regionName, childCount;

    public String getChildCount() {
        return childCount;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    /**
     * 解析列表
     */
    public List<RegionInfo> parseList(){
        // Code 100 parses the array, 101 gives an empty list, and any other code or a malformed
        // array gives null, e.g. code 0 returns null, so callers must check for null before
        // iterating.
        if (100 == getCode()){
            List<RegionInfo> regionList = new ArrayList<>();
            try {
                JSONArray regionArray = new JSONArray(result);
                for (int i = 0; i < regionArray.length(); i++) {
                    JSONObject regionJson = regionArray.optJSONObject(i);
                    RegionInfo regionInfo = new RegionInfo();
                    regionInfo.regionId = formatText(regionJson.optString("region_id"));
                    regionInfo.regionName = formatText(regionJson.optString("region_name"));
                    regionInfo.childCount = formatText(regionJson.optString("child_count"));
                    regionList.add(regionInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return regionList;
        }else if(101 == getCode()){
            return new ArrayList<>();
        }else {
            return null;
        }
    }
}

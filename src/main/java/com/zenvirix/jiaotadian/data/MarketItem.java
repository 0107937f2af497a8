/*
 * Models one market platform entry and also parses the platform list from a response. An item
 * built from a response string holds a JSON array in result. parsePlatforms(), or parseList(),
 * which delegates to it, turns each element into a new unselected MarketItem whose platform id and
 * name are copied into id and name. type, marketId, marketName and marketList are set only through
 * setters, never by parsing.
 */
package com.zenvirix.jiaotadian.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketItem extends BaseResponse2 implements Serializable {
    private String id;
    /**
     * Starts empty rather than null, so it can be iterated without a null check.
     */
    private List<MarketItem> marketList = new ArrayList<>();
    private String marketName;
    private String name;
    private int type;
    private int marketId;
    private int platformId;
    private String platformName;
    private boolean selected;


    /**
     * Stores the given string as platformName, the same as setPlatformName.
     */
    public void parse(String name){
        this.platformName = name;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public boolean isSelected() {
        return selected;
    }

    public List<MarketItem> parsePlatforms() {
        List<MarketItem> items = new ArrayList<>();
        try {
            // result must be a JSON array. An object or empty string throws, is caught and gives
            // an empty list. A non-object element partway through returns the items parsed before
            // it.
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                MarketItem item = new MarketItem();
                JSONObject object = array.getJSONObject(i);
                // A missing platform_id defaults to 1 and a missing platform_name to an empty
                // string, e.g. {"platform_name":"A"} gives id "1" and name "A".
                item.setPlatformId(object.optInt("platform_id", 1));
                item.parse(object.optString("platform_name"));
                // the platform tabs and labels read the platform as the item's name and id
                item.setName(item.getPlatformName());
                item.id = String.valueOf(item.getPlatformId());
                item.setSelected(false);
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    public MarketItem(String result) {
        super(result);
    }

    public MarketItem() {
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public List<MarketItem> getMarketList() {
        return marketList;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getName() {
        return name;
    }


    public int getType() {
        return type;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MarketItem> parseList() {
        return parsePlatforms();
    }
}

/*
 * Parses a response whose inherited result text is a JSON array into one BannerItem per element,
 * copying the order id, the flow fields and the imageList strings. parseFlows is the only entry
 * point. The entries it returns are made with the no-argument constructor, so they hold no
 * response text and only their getters are meaningful.
 */
package com.zenvirix.jiaotadian.order;

import java.util.ArrayList;
import java.util.List;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerItem extends BaseResponse2 {
    private String orderId;
    private String flowLog;
    private String flowGroup;
    private String flowStep;
    private String flowGroupName;
    private List<String> images;

    public BannerItem(String result) {
        super(result);
    }

    public BannerItem() {
    }

    public String getFlowGroup() {
        return flowGroup;
    }

    public String getFlowLog() {
        return flowLog;
    }

    public List<String> getImages() {
        return images;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns an empty list unless getCode() is exactly 100. Missing keys become empty strings
     * through optString. If the result text does not parse as a JSON array, the exception is
     * printed and the list comes back empty.
     */
    public List<BannerItem> parseFlows() {
        List<BannerItem> result = new ArrayList<BannerItem>();
        if (getCode() == 100) {
            try {
                JSONArray jsonArray = new JSONArray(this.result);
                BannerItem item;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bannerJson = jsonArray.optJSONObject(i);
                    item = new BannerItem();
                    item.orderId = bannerJson.optString("orderId");
                    item.flowLog = bannerJson.optString("flowLog");
                    item.flowGroup = bannerJson.optString("flowGroup");
                    item.flowStep = bannerJson.optString("flowStep");
                    item.flowGroupName = bannerJson.optString("flowGroupName");
                    // Each entry gets its own new list, so no two entries share an image list.
                    List<String> imgs = new ArrayList<String>();
                    JSONArray imageArray = bannerJson.optJSONArray("imageList");
                    // An entry without imageList keeps an empty image list.
                    for (int j = 0; imageArray != null && j < imageArray.length(); j++) {
                        String img = imageArray.optString(j);
                        imgs.add(img);
                    }
                    item.images = imgs;
                    result.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}

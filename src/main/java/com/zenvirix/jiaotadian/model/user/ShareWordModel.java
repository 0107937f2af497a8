/*
 * Parses a JSON array result into ShareWordModel items, each holding an id, a text and a selected
 * flag that starts false. parseShareItems and parseItems differ only in the keys they read:
 * data_id and share_word, or item_id and item_text. Missing keys become empty strings, and a parse
 * failure returns the items built so far.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareWordModel extends BaseResponse2 {
    private String id;
    private String text;
    private boolean selected = false;

    private String hint = "";

    public ShareWordModel(String result) {
        super(result);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Stores the id only; both list parsers call it to set each item's id.
     */
    public void parse(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    /**
     * getSelected and isSelected return the same flag.
     */
    public boolean getSelected() {
        return selected;
    }

    public List<ShareWordModel> parseShareItems() {
        List<ShareWordModel> shareWordModels=new ArrayList<ShareWordModel>();
        try {
            JSONArray jsonArray=new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                // Items use the no-arg constructor and carry no response string.
                ShareWordModel shareWordModel=new ShareWordModel();
                shareWordModel.parse(jsonObject.optString("data_id",""));
                shareWordModel.setText(jsonObject.optString("share_word",""));
                shareWordModels.add(shareWordModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareWordModels;
    }

    public List<ShareWordModel> parseItems() {
        List<ShareWordModel> shareWordModels=new ArrayList<ShareWordModel>();
        try {
            JSONArray jsonArray=new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                ShareWordModel shareWordModel=new ShareWordModel();
                shareWordModel.parse(jsonObject.optString("item_id",""));
                shareWordModel.setText(jsonObject.optString("item_text",""));
                shareWordModels.add(shareWordModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareWordModels;
    }

    public ShareWordModel() {
    }

    public boolean isSelected() {
        return selected;
    }
}

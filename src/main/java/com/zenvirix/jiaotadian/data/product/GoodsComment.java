/*
 * Models one product review and turns review JSON into lists of them in two ways. parseList maps
 * an array that has already been extracted, as GoodsDetail does for comment_list. parseDataList
 * reads the dataList array out of this object's own response text and chooses its result by the
 * response code. Both fill the same fields with the same defaults, so a change to one mapping
 * needs the same change in the other.
 */
package com.zenvirix.jiaotadian.data.product;

import com.albetia.hhbaseutils.model.AlertResponse;
import com.zenvirix.jiaotadian.model.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsComment extends AlertResponse implements Serializable {
    /**
     * 用户ID
     */
    private String userId;
    private String dataId;
    //    商品评论星级
    private int star;
    /**
     * 是否匿名
     */
    private int anonymity = 0;
    /**
     * 用户头像
     */
    private String portrait;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 评论内容
     */
    private String commentContent;

    /**
     * 添加时间
     */
    private String addTime;

    /**
     * Filled from the images key, read as text and handed to ImageInfo.parseList.
     */
    private ArrayList<ImageInfo> images;


    /**
     * Used as a throwaway parser instance and for each parsed item.
     */
    public GoodsComment() {
    }

    public GoodsComment(String result) {
        super(result);
    }

    /**
     * 解析数据
     */
    public ArrayList<GoodsComment> parseList(JSONArray array) {
        ArrayList<GoodsComment> comments = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                GoodsComment item = new GoodsComment();
                item.portrait = jsonObject.optString("portrait");
                item.nickName = jsonObject.optString("nick_name");
                item.commentContent = jsonObject.optString("comment_content");
                item.dataId = jsonObject.optString("data_id");
                item.userId = jsonObject.optString("user_id");
                item.addTime = jsonObject.optString("add_time");
                // A review without a star key counts as five stars, and a missing is_anonymity
                // counts as 0.
                item.star = jsonObject.optInt("star", 5);
                item.anonymity = jsonObject.optInt("is_anonymity", 0);
                // optString turns an array value into its JSON text before ImageInfo.parseList
                // sees it. A missing key passes "".
                item.images = new ImageInfo().parseList(jsonObject.optString("images"));
                comments.add(i, item);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return comments;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public ArrayList<ImageInfo> getImages() {
        return images;
    }

    public String getPortrait() {
        return portrait;
    }


    public int getAnonymity() {
        return anonymity;
    }


    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the parsed list only for code 100 and an empty list for code 101. It returns null
     * for any other code, or when the body is not JSON or has no dataList array, so callers must
     * handle null separately from empty.
     */
    public List<GoodsComment> parseDataList() {
        if (100 == getCode()) {
            try {
                JSONObject jsonObject = new JSONObject(this.result);
                JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                List<GoodsComment> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    GoodsComment beans = new GoodsComment();
                    JSONObject object = jsonArray.optJSONObject(i);
                    beans.dataId = object.optString("data_id");
                    beans.userId = object.optString("user_id");
                    // Same defaults as parseList: five stars and not anonymous when the keys are
                    // missing.
                    beans.star = object.optInt("star", 5);
                    beans.anonymity = object.optInt("is_anonymity", 0);
                    beans.portrait = object.optString("portrait");
                    beans.nickName = object.optString("nick_name");
                    beans.commentContent = object.optString("comment_content");
                    beans.addTime = object.optString("add_time");
                    beans.images = new ImageInfo().parseList(object.optString("images"));
                    list.add(beans);
                }
                return list;
            } catch (JSONException e) {
                return null;
            }
        } else if (101 == getCode()) {
            return new ArrayList<>();
        } else {
            return null;
        }
    }

    public int getStar() {
        return star;
    }

    /**
     * Returns the same int as getAnonymity.
     */
    public int isAnonymity() {
        return anonymity;
    }
}

/*
 * Holds a recommendation answer: goods ids, activity id, intro and tip text. The constructor only
 * keeps the text, and parse fills the fields.
 */
package com.zenvirix.jiaotadian.data.product;

import android.text.TextUtils;

import com.albetia.hhbaseutils.model.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendGoodsResult extends BaseResponse2 {
    private int activityGoodsId;
    private int goodsId;
    private String tipText;
    private int newGoodsId;
    private int oldGoodsId;
    private String intro;

    public RecommendGoodsResult(String result) {
        super(result);
    }

    public int getNewGoodsId() {
        return newGoodsId;
    }

    public int getOldGoodsId() {
        return oldGoodsId;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Empty text returns this with ids at 0 and strings null. Malformed JSON returns null.
     * Otherwise missing ids become 0 and missing strings become "".
     */
    public RecommendGoodsResult parse() {
        if (TextUtils.isEmpty(result)) {
            return this;
        }
        try {
            JSONObject object = new JSONObject(result);
            newGoodsId = object.optInt("new_goods_id", 0);
            oldGoodsId = object.optInt("old_goods_id", 0);
            intro = object.optString("intro");
            activityGoodsId = object.optInt("activity_goods_id");
            goodsId = object.optInt("goods_id");
            tipText = object.optString("tip_text");
        } catch (JSONException e) {
            // Callers must null-check, since only this path returns null.
            return null;
        }
        return this;
    }

    public int getActivityGoodsId() {
        return activityGoodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getTipText() {
        return tipText;
    }
}

/*
 * Fetches recommended goods on a worker thread, parses the "result" array into owner.goodsList,
 * and reports to owner.handler. It sends code 2 when there is data and code 3 when nothing is
 * available. A response code of 100 counts as success, and the raw response is then cached in the
 * owner's preferences. Any other code falls back to the cached text.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.shop.GoodsInfo;

import app.common.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据加载
 */
class GoodsLoadRunnable implements Runnable {
    final ShopTreasureFragment owner;
    GoodsLoadRunnable(ShopTreasureFragment shopTreasureFragment) {
        this.owner = shopTreasureFragment;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String result = GoodsApi.getRecommendGoods();
        GoodsInfo info = new GoodsInfo(result);
        if (info.getCode() == 100) {
            try {
                // The raw response is saved before it is parsed, so even a response that then
                // fails to parse replaces the cache.
                owner.preferences.edit().putString(SpUtils.zdzbRecommendCacheKey, result).apply();
                msg.what = 2;
                JSONObject resultObj = new JSONObject(result);
                owner.goodsList = info.parseTopGoods(resultObj.optJSONArray("result"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //加载缓存
            String cache = owner.preferences.getString(SpUtils.zdzbRecommendCacheKey, "");
            // An empty cache sends code 3 and leaves goodsList unchanged.
            if (!TextUtils.isEmpty(cache)) {
                try {
                    msg.what = 2;
                    JSONObject resultObj = new JSONObject(cache);
                    owner.goodsList = info.parseTopGoods(resultObj.optJSONArray("result"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                msg.what = 3;
            }
        }

        owner.handler.sendMessage(msg);
    }
}

/*
 * Handles the HTTP reply for one page of related goods. It appends the parsed list to the
 * activity's relatedGoods and either creates the adapter on first use or notifies the existing
 * one. On page 1 it also records the total count and shows or hides the recommendation section.
 * Whether the request succeeds or fails, page 1 ends by calling initTabs.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zenvirix.jiaotadian.adapter.maingoods.RelatedGoodsListAdapter;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.network.HttpCallback;

class GoodsCommentCallback extends HttpCallback {
    private final ShopsGoodsInfoActivity activity;

    GoodsCommentCallback(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("AboutGoodsPager", result);
        if (!TextUtils.isEmpty(result)) {
            GoodsInfo goodsInfo = new GoodsInfo(result);
            // Only page 1 sets pageSize; ScrollChangeListener compares it with relatedGoods.size()
            // to decide whether to request more.
            if (this.activity.currentPage == 1) {
                this.activity.pageSize = goodsInfo.getDataCount();
                if (this.activity.pageSize == 0) {
                    this.activity.recommendContent.setVisibility(View.GONE);
                } else {
                    this.activity.recommendContent.setVisibility(View.VISIBLE);
                }
            }
            this.activity.relatedGoods.addAll(goodsInfo.parseDataList());
            // While the recycler is still null, no adapter is made and the goods just accumulate
            // in the list until a later page finds the recycler.
            if (this.activity.relatedGoodsAdapter == null) {
                if (this.activity.relatedGoodsRecycler != null) {
                    this.activity.relatedGoodsAdapter = new RelatedGoodsListAdapter(this.activity, this.activity.relatedGoods);
                    this.activity.relatedGoodsRecycler.setAdapter(this.activity.relatedGoodsAdapter);
                }
            } else {
                this.activity.relatedGoodsAdapter.notifyDataSetChanged();
            }
        }

        // This runs even for an empty result, so page 1 sets up the tabs whatever the reply holds.
        if (this.activity.currentPage == 1)
            this.activity.initTabs();
    }

    @Override
    public void onError(int responseCode, String errorMessage) {
        Log.e("AboutGoodsPager", errorMessage);
        if (this.activity.currentPage == 1)
            this.activity.initTabs();
    }
}

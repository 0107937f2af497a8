/*
 * Receives the business recommend list that RelatedGoodsFragment requests for its hot and newest
 * types, and adds it to that fragment's adapter as a footer view. On success the JSON is parsed by
 * GoodsListParser, and the business list goes into a new GoodsFooterView that has full width and a
 * 12dp left margin.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.model.user.GoodsListParser;
import com.zenvirix.jiaotadian.view.home.GoodsFooterView;

import app.common.DensityUtil;

import java.util.List;

class FooterCallback extends HttpCallback {
    final RelatedGoodsFragment outer;

    FooterCallback(RelatedGoodsFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onLoaded(String json) {
        GoodsListParser parser = new GoodsListParser(json);
        List<GoodsListParser> list = parser.getBusinessList();

        GoodsFooterView view = new GoodsFooterView(outer.context);
        {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtil.dip2px(outer.context, 12);
            view.setLayoutParams(params);
        }
        view.setData(list);
        // loadGoods makes this request on each of its calls for the hot and newest types, and each
        // success reaches this line.
        outer.adapter.addFooterView(view);
    }
}

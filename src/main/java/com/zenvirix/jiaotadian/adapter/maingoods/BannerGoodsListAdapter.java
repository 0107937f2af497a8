/*
 * Lists goods with one banner view per row, and the banner renders the whole GoodsInfo itself. The
 * row layout is fixed, and the list is passed straight to the base adapter.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.view.goods.CommonBannerGoosView;

import java.util.List;

public class BannerGoodsListAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {
    private Context context;
    com.google.android.exoplayer2.SimpleExoPlayer player = null;

    public BannerGoodsListAdapter(Context context, List<GoodsInfo> list) {
        super(R.layout.layout_banner_goods_list_adapter, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo goodsInfo) {
        CommonBannerGoosView banner = helper.getView(R.id.banner);
        // Each bind hands the recycled banner the current item, so the banner must fully replace
        // what it showed for its previous item.
        banner.setData(goodsInfo);
    }


}

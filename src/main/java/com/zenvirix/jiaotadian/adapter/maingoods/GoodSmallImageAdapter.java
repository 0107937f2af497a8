/*
 * Shows each goods item as one cover image, loaded center-cropped through the shared ImageLoader
 * with a fixed drawable resource. The load uses the base adapter's mContext, not the context
 * stored by the constructor.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.umeng.umcrash.R;

import app.image.loader.ImageLoader;

import java.util.List;

public class GoodSmallImageAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {
    private Context context;

    public GoodSmallImageAdapter(Context context, List<GoodsInfo> list) {
        super(R.layout.layout_good_small_image_adapter, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        ImageView image = helper.getView(R.id.image);
        // Each bind starts a new load into the recycled ImageView, so the image follows the
        // current item's cover.
        ImageLoader.getInstance().loadCenterCropped(mContext, R.drawable.ic_found_goods_adapter, item.getCover(), image);
    }


}

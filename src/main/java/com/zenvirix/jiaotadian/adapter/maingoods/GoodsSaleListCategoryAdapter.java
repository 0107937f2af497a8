/*
 * Renders categories as rows with a name label and a rounded cover image. On every bind it
 * reapplies the image view's shape settings and then loads the cover URL through the shared
 * ImageLoader with a fixed drawable resource.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.shop.CategoryDetail;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.umeng.umcrash.R;

import app.image.loader.ImageLoader;

import java.util.List;

public class GoodsSaleListCategoryAdapter extends BaseQuickAdapter<CategoryDetail, BaseViewHolder> {
    private Context context;

    public GoodsSaleListCategoryAdapter(Context context, List<CategoryDetail> list) {
        super(R.layout.layout_goods_sale_list_category_adapter, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryDetail categoryDetail) {
        helper.setText(com.zenvirix.jiaotadian.R.id.tv_name, categoryDetail.getCategoryName());
        ZQImageViewRoundOval image = helper.getView(R.id.image);
        // The shape settings are reapplied before every load, so a recycled view never depends on
        // settings from a previous bind.
        image.setType(1);
        image.setRoundRadius(15);
        ImageLoader.getInstance().loadBitmap(mContext, R.drawable.ic_found_goods_adapter, categoryDetail.getCoverUrl(), image);
    }


}

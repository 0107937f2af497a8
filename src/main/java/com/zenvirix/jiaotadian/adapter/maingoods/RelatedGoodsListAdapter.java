/*
 * BaseQuickAdapter that binds each GoodsInfo into a two-column card. It sizes the card to half the
 * usable screen width, loads the cover with Picasso, shows the name and sale money, and shows a
 * struck-through base price only when it is non-zero. The price block stays hidden unless
 * LoginChecker grants permission, and each card gets a RelatedGoodsClickListener.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.DensityUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RelatedGoodsListAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    public RelatedGoodsListAdapter(Context context, List<GoodsInfo> data) {
        // The layout id goes to the base class, which inflates it and calls convert for each item.
        super(R.layout.layout_related_goods_list_adapter, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsInfo item) {

        CardView crvContainer = helper.getView(R.id.cardview);
        ImageView image = helper.getView(R.id.iv_goods_list_img);

        RelativeLayout badgeContainer = helper.getView(R.id.relative_price);

        TextView name = helper.getView(R.id.tv_goods_list_name);
        TextView sales = helper.getView(R.id.tv_goods_list_price);
        TextView originalPrice = helper.getView(R.id.tv_goods_list_base_price);
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
        // Screen width minus 12dp on each side and a 10dp gap, halved. For a 1080px screen where
        // 12dp is 36px and 10dp is 30px: (1080 - 72 - 30) / 2 = 489px.
        int itemWidth = (ScreenUtils.getScreenWidth(mContext)-DensityUtil.dpToPx(mContext,12)*2-DensityUtil.dpToPx(mContext,10))/2;
        // The cast requires the card's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams crvContainerParam = (LinearLayout.LayoutParams)crvContainer.getLayoutParams();
        crvContainerParam.width = itemWidth;
        crvContainer.setLayoutParams(crvContainerParam);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Picasso rejects an empty path, so an empty cover shows the local image instead.
        if (TextUtils.isEmpty(item.getCover())) {
            image.setImageResource(R.drawable.ic_goods_grid_adapter2_3);
        } else {
            Picasso.with(mContext).load(item.getCover()).into(image);
        }

        name.setText(item.getGoodsName());

        if (!TextUtils.isEmpty(item.getBasePriceView())) {
            // Only these four spellings count as zero; "0.0000" or "00" would still show as a
            // price.
            if (item.getBasePriceView().equals("0") || item.getBasePriceView().equals("0.0") || item.getBasePriceView().equals("0.00") || item.getBasePriceView().equals("0.000")){
                originalPrice.setVisibility(View.GONE);
            } else {
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.setText(mContext.getResources().getString(R.string.rmb_price, item.getBasePriceView()));
            }
        } else {
            originalPrice.setVisibility(View.GONE);
        }

        sales.setText(item.getSaleMoney());

        // Permission is checked again on every bind, so a row rebound after the check changes also
        // updates the price block.
        if (!LoginChecker.hasPermission(mContext)) {
            badgeContainer.setVisibility(View.GONE);
        } else {
            badgeContainer.setVisibility(View.VISIBLE);
        }

        helper.itemView.setOnClickListener(new RelatedGoodsClickListener(this,item));
    }
}

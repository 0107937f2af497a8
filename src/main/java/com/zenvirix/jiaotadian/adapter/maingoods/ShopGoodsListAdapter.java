/*
 * List adapter for two-column shop goods cells: an image with a corner badge, a name, a
 * struck-through fake price, a selling price, a sold count and a shadowed card background. getView
 * follows the holder pattern and creates views and their fixed styling only once. On each call it
 * resets the image and badge layout params, formats the prices and sold count, toggles the badge
 * and applies the shadow again. Data and context come from BaseListAdapter through getList() and
 * getContext().
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.common.DensityUtil;
import app.image.loader.ImageLoader;
import app.image.shadow.ShadowDrawable;

import java.util.List;

public class ShopGoodsListAdapter extends BaseListAdapter<GoodsInfo> {

    public ShopGoodsListAdapter(Context context, List<GoodsInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopGoodsListHolder holder = null;
        if (convertView == null) {
            holder = new ShopGoodsListHolder();
            convertView = View.inflate(getContext(), R.layout.layout_shop_goods_list_adapter, null);
            holder.image = (ZQImageViewRoundOval) ViewUtils.findView(convertView, R.id.iv_goods_list_img);
            holder.badge = (ZQImageViewRoundOval) ViewUtils.findView(convertView, R.id.goods_new_tag_image);
            holder.name = (TextView) ViewUtils.findView(convertView, R.id.tv_goods_list_name);
            holder.sales = (TextView) ViewUtils.findView(convertView, R.id.tv_goods_list_price);
            holder.originalPrice = (TextView) ViewUtils.findView(convertView, R.id.tv_goods_list_base_price);
            // This is set only when the cell is created, because recycled views keep their paint
            // flags.
            holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线并加清晰
            holder.soldCount = (TextView) ViewUtils.findView(convertView, R.id.tv_goods_list_num);
            holder.container = (LinearLayout) ViewUtils.findView(convertView, R.id.ll_goods_list);
            // Rounding set here stays with the view for its lifetime, so it is not repeated when
            // the view is recycled.
            holder.image.setType(1);
            holder.image.setRoundRadius(0);
            holder.badge.setType(1);
            holder.badge.setRoundRadius(10);
            convertView.setTag(holder);
        } else {
            holder = (ShopGoodsListHolder) convertView.getTag();
        }
        GoodsInfo info = getList().get(position);
        int pixls = ScreenUtils.getScreenWidth(getContext()) / 2;
        int padding = DensityUtils.dp2px(getContext(), 15.0F);//默认15dp
        // Layout params are rebuilt on each bind. The image fills the width at 152dp high with 3dp
        // margins on top and both sides, and the 22dp badge sits at the parent's end edge with 3dp
        // top and end margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), 152));
        RelativeLayout.LayoutParams paramsL = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 22), DensityUtil.dpToPx(getContext(), 22));
        params.setMargins(DensityUtils.dp2px(getContext(), 3.0F), DensityUtils.dp2px(getContext(), 3.0F), DensityUtils.dp2px(getContext(), 3.0F), 0);
        holder.image.setLayoutParams(params);
        paramsL.addRule(RelativeLayout.ALIGN_PARENT_END);
        paramsL.setMargins(0, DensityUtils.dp2px(getContext(), 3.0F), DensityUtils.dp2px(getContext(), 3.0F), 0);
        holder.badge.setLayoutParams(paramsL);
        //显示图片（图片设置上默认图片）
        ImageLoader.getInstance().loadArgb8888(getContext(), R.drawable.ic_goods_grid_adapter2_3, info.getCover(),holder.image);
        holder.name.setText(info.getGoodsName());
        // When the fake price is empty, the original price is hidden.
        if (!TextUtils.isEmpty(info.getFakePrice())) {  //划线价
            // Only a zero value such as "0", "0.00" or "0.000" hides the original price.
            if (info.getFakePrice().matches("0+(\\.0*)?")) {
                // "00" and "0." also match, but ".0" and "0.5" do not, so "0.5" still shows.
                holder.originalPrice.setVisibility(View.GONE);
            } else {
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText(getContext().getResources().getString(R.string.rmb_price, info.getFakePrice()));
            }
        } else {
            holder.originalPrice.setVisibility(View.GONE);
        }
        // The selling price is shown unconditionally, wrapped in the rmb_price format string.
        holder.sales.setText(getContext().getResources().getString(R.string.rmb_price, info.getSellPrice()));
        if (!TextUtils.isEmpty(info.getSoldOrderNum())) {
            // Integer.valueOf throws NumberFormatException for text that is not a whole number,
            // such as "12.5".
            int soldCount = Integer.valueOf(info.getSoldOrderNum());
            // There are three bands. Under 10 prints the parsed value, so "07" shows as 7. At
            // 100000 or more, whole ten-thousands show with 万+, so 123456 / 10000 = 12 gives
            // "12万+". Everything in between prints the original text.
            if (soldCount < 10) {
                holder.soldCount.setText(getContext().getResources().getString(R.string.also_sale_num, soldCount + ""));
            } else if (soldCount >= 100000) {
                int replace = soldCount / 10000;
                holder.soldCount.setText(getContext().getResources().getString(R.string.also_sale_num, replace + "万+"));
            } else {
                holder.soldCount.setText(getContext().getResources().getString(R.string.also_sale_num, info.getSoldOrderNum()));
            }
        } else {
            // A missing count shows as 0.
            holder.soldCount.setText(getContext().getResources().getString(R.string.also_sale_num, "0"));
        }

        // Only the exact string "1" shows the badge.
        if (!TextUtils.isEmpty(info.getIsNew()) && info.getIsNew().equals("1")) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        // The shadow background is set on every bind, so recycled cells get the same look.
        ShadowDrawable.applyShadow(holder.container,Color.parseColor("#FFFFFF"), DensityUtils.dp2px(getContext(), 8.0F),Color.parseColor("#eeEBEBEB"), DensityUtils.dp2px(getContext(), 3.0F),0,0);

        return convertView;
    }

    /**
     * Child views of one cell, found once and reused through the view's tag.
     */
    class ShopGoodsListHolder {
        private ZQImageViewRoundOval image;
        private ZQImageViewRoundOval badge;
        private TextView name;
        private TextView sales;
        private TextView originalPrice;
        private TextView soldCount;
        private LinearLayout container;
    }
}

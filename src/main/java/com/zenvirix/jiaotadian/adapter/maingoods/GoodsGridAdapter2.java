/*
 * Binds a list of GoodsInfo into grid cards. Each bind sets the cover, name and category line, and
 * shows the supplier note only when neither the IsSelf flag nor the IsGoodCheck flag is 1. It
 * builds tags from three product flags, picks one corner badge, and shows the original price only
 * when it is non-zero. Views hidden in one branch are shown again in the other, because holders
 * are recycled. A tap anywhere on the card opens the detail screen through GoodsClickListener.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.GoodsTagAdapter;
import com.zenvirix.jiaotadian.data.product.GoodsHint;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.util.ImageFileUtils;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsGridAdapter2 extends RecyclerView.Adapter<GoodsGridAdapter2.GoodsViewHolder> {

    private List<GoodsInfo> goodsList;
    Context context;

    /**
     * The list is kept by reference, so changes to it only show after the usual RecyclerView
     * notify calls.
     */
    public GoodsGridAdapter2(Context context, List<GoodsInfo> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    @Override
    public void onBindViewHolder(GoodsViewHolder viewHolder, int position) {

        GoodsInfo goods = goodsList.get(position);
        final GoodsViewHolder holder = viewHolder;

        ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_goods_grid_adapter2_3, goods.getCover(), holder.image);
        holder.nameText.setText(goods.getGoodsName());
        // A missing category name clears the text, so a recycled card does not keep a previous
        // product's category.
        if (!TextUtils.isEmpty(goods.getCategoryName())) {
            holder.shopText.setText(goods.getParentCategoryName() + "-" + goods.getCategoryName());
        } else {
            holder.shopText.setText("");
        }
        //商品如果是优选和自营时，不显示商品归属供货方名称
        if (goods.getIsGoodCheck() == 1 || goods.getIsSelf() == 1) {
            holder.noteText.setVisibility(View.GONE);
        } else {
            //商品不是自营和优选的时候，显示商品归属供货方名称
            if (TextUtils.isEmpty(goods.getBusinessName())) {
                holder.noteText.setVisibility(View.GONE);
            } else {
                holder.noteText.setText(goods.getBusinessName());
                holder.noteText.setVisibility(View.VISIBLE);
            }
        }

        //显示包邮、配送信息
        if (!TextUtils.isEmpty(goods.getDeliverDateView())) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(goods.getDeliverDateView());
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }

        //展示标签
        List<GoodsHint> goodsHints = new ArrayList<>();
        if (goods.getIsSelf() == 1) {
            //自营
            GoodsHint hint = new GoodsHint();
            hint.setCode("xyzy");
            hint.setName("享悦自营");
            goodsHints.add(hint);
        }

        if (goods.getIsGoodCheck() == 1) {
            //优选
            GoodsHint hint = new GoodsHint();
            hint.setCode("xyyx");
            hint.setName("享悦优选");
            goodsHints.add(hint);
        }

        if (goods.getIsStrict() == 1) {
            //严选
            GoodsHint hint = new GoodsHint();
            hint.setCode("xyyanxuan");
            hint.setName("享悦严选");
            goodsHints.add(hint);
        }
        //标签显示
        if (!goodsHints.isEmpty()) {
            holder.tagFlow.setVisibility(View.VISIBLE);
            holder.tagFlow.setTagMargin(2, 4, 2, 4);
            // A new GoodsTagAdapter is attached on every bind with this product's tags.
            holder.tagFlow.setAdapter(new GoodsTagAdapter(context, goodsHints));
        } else {
            holder.tagFlow.setVisibility(View.GONE);
        }

        //角标图标
        if(goods.getIsStrict() == 1){
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setImageResource(R.drawable.ic_goods_grid_adapter2_2);
        }else if(goods.getIsGoodCheck() == 1){
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setImageResource(R.drawable.ic_goods_grid_adapter2);
        }else {
            holder.badge.setVisibility(View.GONE);
        }


        //商品价格设置
        if(!TextUtils.isEmpty(goods.getFakePrice())){
            // Only a zero value such as "0", "0.0" or "0.00" hides the original price.
            if(goods.getFakePrice().matches("0+(\\.0*)?")){
                holder.originalPriceText.setVisibility(View.GONE);
            }else {
                holder.originalPriceText.setVisibility(View.VISIBLE);
                holder.originalPriceText.setText(context.getResources().getString(R.string.rmb_price, goods.getFakePrice()));
            }
        }else {
            holder.originalPriceText.setVisibility(View.GONE);
        }
        // The sell price is always shown, with no empty or zero check.
        holder.priceText.setText(context.getResources().getString(R.string.rmb_price, goods.getSellPrice()));
        holder.shippingText.setText(context.getResources().getString(R.string.also_sale_num, ImageFileUtils.formatCount(context, goods.getSaleNum())));
        holder.shippingText.setVisibility(View.GONE);

        // The listener captures this bind's GoodsInfo, so a recycled card opens the product it
        // currently shows.
        holder.itemView.setOnClickListener(new GoodsClickListener(this, goods));
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化视图
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_goods_grid_adapter2, parent, false);

        // 实例化viewholder
        GoodsViewHolder viewHolder = new GoodsViewHolder(view, context);

        return viewHolder;
    }

    // 用于缓存内部的视图，以便快速访问
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView descriptionText, nameText, shopText, noteText, priceText, originalPriceText, shippingText;
        CardView card;
        LinearLayout tagContainer;
        private TagFlowLayout tagFlow;
        private ImageView badge;

        public GoodsViewHolder(View view, Context context) {
            super(view);

            // find views
            card = view.findViewById(R.id.cv_good_container);
            image = view.findViewById(R.id.iv_goods_list_img);
            descriptionText = view.findViewById(R.id.tv_description);
            nameText = view.findViewById(R.id.tv_goods_list_name);
            shopText = view.findViewById(R.id.category_name_tv);
            noteText = view.findViewById(R.id.tv_note);
            priceText = view.findViewById(R.id.tv_goods_list_price);
            originalPriceText = view.findViewById(R.id.tv_goods_list_base_price);
            // The strike-through flags are set once per holder, so every later bind reuses them.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG); //中划线
            shippingText = view.findViewById(R.id.tv_shipped);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagContainer = view.findViewById(R.id.ll_tag_container);
            tagFlow = view.findViewById(R.id.flow_goods_tag);
            badge = view.findViewById(R.id.check_goods_image_view);
        }

    }


}

/*
 * Binds GoodsInfo items into item_goods_grid_2 cards and opens ShopsGoodsInfoActivity with the
 * item's goodsId when a card is tapped. onBindViewHolder runs a fixed sequence. First comes the
 * price display: a GoodBrokenLineView chart when a nonzero fake price exists, otherwise a plain
 * price. Then it shows either a view count or sales depending on the business id, then the labels,
 * tag chips and badge. Last comes a login-permission check that overrides the price area, and
 * because later steps overwrite earlier ones, the block order matters. getItemViewType returns the
 * position, so each position is its own view type.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.GoodsTagAdapter;
import com.zenvirix.jiaotadian.constant.GoodsCategoryType;
import com.zenvirix.jiaotadian.data.product.GoodsHint;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;
import com.zenvirix.jiaotadian.view.goods.GoodBrokenLineView;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter2 extends RecyclerView.Adapter<GoodsListAdapter2.GoodsListHolder> {
    public Context context;
    /**
     * Compared with the NEW_GOODS value during binding; when it matches, the new marker is hidden
     * on every row.
     */
    private String listType;
    private List<GoodsInfo> goods;

    public GoodsListAdapter2(Context context, List<GoodsInfo> goods, String listType) {
        this.context = context;
        this.goods = goods;
        this.listType = listType;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final GoodsListHolder holder, final int position) {
        final GoodsInfo info = goods.get(position);
        // Center-cropped into the cover, with default_good_f shown until the image loads.
        ImageLoader.getInstance().loadCenterCropped(context,
                R.drawable.default_good_f, info.getCover(),
                holder.coverView);
        holder.nameText.setText(info.getGoodsName());
        // The struck-through price text is hidden for every item; a reference price is shown
        // through the chart instead.
        holder.originalPriceText.setVisibility(View.GONE);
        String Sfakeprice = info.getFakePrice();
        // Only these spellings of zero count as no reference price: "0", "0.0", "0.00" and "0.000"
        // fall to the plain price, while "12.5" draws the chart from fake price, sell price and
        // view text.
        if (Sfakeprice != null && !TextUtils.isEmpty(Sfakeprice) && !"0".equals(Sfakeprice) &&
                !"0.0".equals(Sfakeprice) && !"0.00".equals(Sfakeprice) && !"0.000".equals(Sfakeprice)) {
            holder.priceLayout.setVisibility(View.GONE);
            holder.priceChartView.setVisibility(View.VISIBLE);
            holder.priceChartView.setPrices(info.getFakePrice(), info.getSellPrice(), info.getFakeViewText());
        } else {
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.priceChartView.setVisibility(View.GONE);
            holder.marketPriceText.setText(context.getResources().getString(R.string.yuan, info.getSellPrice()));
        }
        // Only a business id of exactly "0" shows sales; an empty id or any other value shows the
        // view count instead.
        if (TextUtils.isEmpty(info.getBusinessId()) || !info.getBusinessId().equals("0")) {
            holder.salesText.setVisibility(View.GONE);
            //点赞
            if (!TextUtils.isEmpty(info.getViewCount())) {
                holder.likeLayout.setVisibility(View.VISIBLE);
                // Integer.valueOf throws on text that is not a whole number. Counts from 1000 up
                // are shown in truncated thousands: 2500 becomes 2 and shows "2K", while 999 shows
                // "999" as given.
                int count = Integer.valueOf(info.getViewCount());
                if (count >= 1000) {
                    count = count / 1000;
                }
                // The string is parsed again because count may already have been divided; the
                // original value decides whether the K suffix applies.
                if (Integer.valueOf(info.getViewCount()) >= 1000) {
                    holder.likeCountText.setText(count + "K");
                } else {
                    holder.likeCountText.setText(info.getViewCount());
                }
            } else {
                holder.likeLayout.setVisibility(View.GONE);
            }
        } else {
            holder.likeLayout.setVisibility(View.GONE);
            //销量
            holder.salesText.setVisibility(View.VISIBLE);

            // Empty or "0" shows 0. Below 10 the parsed number is shown. From 100000 up it is
            // shown in ten-thousands with 万+ (234567 gives "23万+"), and 10 to 99999 shows the
            // string as received.
            if (!TextUtils.isEmpty(info.getSoldOrderNum()) && !info.getSoldOrderNum().equals("0")) {
                int count = Integer.valueOf(info.getSoldOrderNum());
                if (count < 10) {
                    holder.salesText.setText(context.getResources().getString(R.string.sell_out, count + ""));
                } else if (count >= 100000) {
                    count = count / 10000;
                    holder.salesText.setText(context.getResources().getString(R.string.sell_out, count + "万+"));
                } else {
                    holder.salesText.setText(context.getResources().getString(R.string.sell_out, info.getSoldOrderNum()));
                }
            } else {
                holder.salesText.setText(context.getResources().getString(R.string.sell_out, "0"));
            }
        }
        //最新
        if (!TextUtils.isEmpty(info.getIsNew()) && info.getIsNew().equals("1")) {
            holder.selfTag.setVisibility(View.VISIBLE);
        } else {
            holder.selfTag.setVisibility(View.GONE);
        }
        //发货时间
        if (!TextUtils.isEmpty(info.getDeliverDateView())) {
            holder.labelText.setVisibility(View.VISIBLE);
            holder.labelText.setText(info.getDeliverDateView());
        } else {
            holder.labelText.setVisibility(View.GONE);
        }


        //最新数据
        if (listType == GoodsCategoryType.NEW_GOODS.getValue()) {
            //最新
            holder.selfTag.setVisibility(View.GONE);
        }
        //判断分类
        if (!TextUtils.isEmpty(info.getCategoryName())) {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(info.getParentCategoryName() + "-" + info.getCategoryName());
        } else {
            holder.priceText.setVisibility(View.INVISIBLE);
        }
        // A null business id also passes the "0" test, so the seller name is shown whenever it is
        // non-empty.
        if (!"0".equals(info.getBusinessId()) && !TextUtils.isEmpty(info.getBusinessName())) {
            holder.subText.setText(info.getBusinessName());
            holder.subText.setVisibility(View.VISIBLE);
        } else {
            holder.subText.setVisibility(View.GONE);
        }

        // Chips are built in a fixed order: self-operated, good-check, strict.
        List<GoodsHint> hints = new ArrayList<>();
        if (info.getIsSelf() == 1) {
            GoodsHint hint = new GoodsHint();
            hint.setCode("xyzy");
            hint.setName("星禾自营");
            hints.add(hint);
        }
        if (info.getIsGoodCheck() == 1) {
            GoodsHint hint = new GoodsHint();
            hint.setCode("xyyx");
            hint.setName("星禾优选");
            hints.add(hint);
        }
        if (info.getIsStrict() == 1) {
            GoodsHint hint = new GoodsHint();
            hint.setCode("xyyanxuan");
            hint.setName("星禾严选");
            hints.add(hint);
        }
        //icon标记
        if (hints != null && !hints.isEmpty()) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.tagLayout.setTagMargins(2.0F, 4.0F, 2.0F, 4.0F);
            // A new GoodsTagAdapter is built on every bind.
            GoodsTagAdapter tagAdapter = new GoodsTagAdapter(context, hints);
            holder.tagLayout.setAdapter(tagAdapter);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
        //标记
        if (info.getIsStrict() == 1) {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setImageResource(R.drawable.yanxuan_badge);
        } else {
            if (info.getIsGoodCheck() == 1) {
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setImageResource(R.drawable.youxuan_badge);
            } else {
                holder.badgeImage.setVisibility(View.GONE);
            }
        }
        // The goods id is read from the list at click time, using the position captured at bind.
        holder.itemLayout.setOnClickListener(v -> {
            Intent i = new Intent(context, ShopsGoodsInfoActivity.class);
            i.putExtra("goodsId", goods.get(position).getGoodsId());
            context.startActivity(i);
        });
        // Applied last so it overrides the price choice above: without permission neither the
        // chart nor the selling price is visible, only the price layout with the sales text.
        if (!LoginChecker.hasPermission(context)) {
            holder.priceChartView.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.marketPriceText.setVisibility(View.GONE);
            // The cast requires salesText to sit in a RelativeLayout; dropping ALIGN_PARENT_END
            // releases it from the end of that layout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.salesText.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.salesText.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (goods == null) {
            return 0;
        }
        return goods.size();
    }

    @Override
    public GoodsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root's layout_ attributes from the
        // XML are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_grid_2, parent, false);
        return new GoodsListHolder(itemView, context);
    }


    public static class GoodsListHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView labelText;
        private TextView nameText;
        private TextView priceText;
        private TextView originalPriceText;
        private TextView marketPriceText;
        private TextView subText;
        private TextView salesText;
        private LinearLayout itemLayout;
        private LinearLayout likeLayout;
        private TextView likeCountText;
        private RelativeLayout priceLayout;
        private TextView selfTag;
        private GoodBrokenLineView priceChartView;
        private TagFlowLayout tagLayout;
        private ZQImageViewRoundOval badgeImage;

        public GoodsListHolder(View itemView, Context context) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_item_one_goods_two_cover);
            selfTag = itemView.findViewById(R.id.tv_item_goods_tag_new);
            labelText = itemView.findViewById(R.id.tv_item_goods_seven_day);
            nameText = itemView.findViewById(R.id.tv_item_one_goods_two_name);
            priceText = itemView.findViewById(R.id.tv_item_one_goods_two_price);
            subText = itemView.findViewById(R.id.item_goods_sub_text);
            originalPriceText = itemView.findViewById(R.id.tv_item_goods_old_price);
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            marketPriceText = itemView.findViewById(R.id.tv_item_one_goods_two_market_price);
            salesText = itemView.findViewById(R.id.tv_item_one_goods_two_sales);
            itemLayout = itemView.findViewById(R.id.ll_item_one_goods_two_item_layout);
            likeLayout = itemView.findViewById(R.id.ll_item_one_goods_two_like);
            likeCountText = itemView.findViewById(R.id.tv_item_one_goods_two_like_count);
            priceLayout = itemView.findViewById(R.id.rl_item_one_goods_two_price_layout);
            priceChartView = itemView.findViewById(R.id.goods_broken_line_view);
            tagLayout = itemView.findViewById(R.id.tag_layout);
            badgeImage = itemView.findViewById(R.id.iv_goods_tag_badge);
            // The badge uses type 1 with round radius 14.
            badgeImage.setType(1);
            badgeImage.setRoundRadius(14);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView reuses a holder
        // only for the position that created it.
        return position;
    }
}

/*
 * Binds a list of GoodsInfo into shop goods rows and reports taps on a row's container to an
 * ItemChangeListener by position. Each bind walks the row from top to bottom: ranking badge, cover
 * and name, price display, sold count or view count, new flag, delivery text, shop text, supplier
 * note, tags and corner badge. The login permission check comes last because it overrides the
 * price views chosen earlier and changes the sales views' alignment; placed earlier, the price
 * branch would undo it. Views are set on both sides of their checks because holders are recycled.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.GoodsTagAdapter;
import com.zenvirix.jiaotadian.constant.GoodsSourceType;
import com.zenvirix.jiaotadian.data.product.GoodsHint;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;
import com.zenvirix.jiaotadian.view.goods.GoodBrokenLineView;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsAdapter extends RecyclerView.Adapter<ShopGoodsAdapter.GoodsDetailViewHolder> {

    private List<GoodsInfo> goodsList;
    private ItemChangeListener listener;
    private Context context;

    /**
     * The list is held by reference, and the listener receives positions into it.
     */
    public ShopGoodsAdapter(List<GoodsInfo> list, Context context, ItemChangeListener listener) {
        this.goodsList = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final GoodsDetailViewHolder viewHolder, int position) {
        final GoodsInfo goods = goodsList.get(position);
        final GoodsDetailViewHolder holder = viewHolder;

        // The top image shows only on the first row, whatever the product.
        if (position == 0) {
            holder.tagImage.setVisibility(View.VISIBLE);
        } else {
            holder.tagImage.setVisibility(View.GONE);
        }

        //父类目为3且不是搜索商品时，前三个位置显示角标
        if ("3".equals(goods.getParentCategoryId())
                && !GoodsSourceType.SEARCH_GOODS.getValue().equals(goods.getType())) {
            if (position == 0) {
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setImageResource(R.drawable.ic_shop_goods_adapter);
            } else if (position == 1) {
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setImageResource(R.drawable.ic_shop_goods_adapter_2);
            } else if (position == 2) {
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setImageResource(R.drawable.ic_shop_goods_adapter_3);
            } else {
                holder.badgeImage.setVisibility(View.GONE);
            }
        } else {
            holder.badgeImage.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, goods.getCover(), holder.image);
        holder.nameText.setText(goods.getGoodsName());

        holder.priceText.setText(context.getString(R.string.shops_rmb) + goods.getFakePrice());

        ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_goods_grid_adapter2_3, goods.getCover(), holder.image);
        holder.nameText.setText(goods.getGoodsName());

        // The original price view is hidden on every bind; a fake price is shown only through the
        // broken line view.
        holder.originalPriceText.setVisibility(View.GONE);
        String priceText = goods.getFakePrice();
        // A fake price counts as present unless it is null, empty, or one of "0", "0.0", "0.00" or
        // "0.000"; for example, "15.00" hides the plain price layout and hands the fake price,
        // sell price and view text to the broken line view, while "0.00" shows the sell price
        // instead.
        if (priceText != null && !TextUtils.isEmpty(priceText) && !"0".equals(priceText) && !"0.0".equals(priceText) && !"0.00".equals(priceText) && !"0.000".equals(priceText)) {
            holder.priceLayout.setVisibility(View.GONE);
            holder.brokenLineView.setVisibility(View.VISIBLE);
            //虚线价格
            holder.brokenLineView.setPrices(goods.getFakePrice(),
                    goods.getSellPrice(), goods.getFakeViewText());
        } else {
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.brokenLineView.setVisibility(View.GONE);
            // This replaces the currency-prefixed fake price written earlier in this bind.
            holder.priceText.setText(context.getResources().getString(R.string.rmb_price, goods.getSellPrice()));
        }

        // A business id of exactly "0" shows the sold count; any other id, including an empty one,
        // shows the view count instead.
        if(!TextUtils.isEmpty(goods.getBusinessId()) && goods.getBusinessId().equals("0")){
            //显示已售数量
            holder.salesText.setVisibility(View.VISIBLE);
            holder.salesContainer.setVisibility(View.GONE);

            // An empty or "0" sold count shows "0". Otherwise the parsed count picks a format:
            // under 10 shows the number, 10 to 99999 shows the original string, and 100000 or more
            // is divided by 10000, so 123456 becomes "12万+". Integer.valueOf throws
            // NumberFormatException on a non-integer string.
            if(!TextUtils.isEmpty(goods.getSoldOrderNum()) && !goods.getSoldOrderNum().equals("0")){
                int saleCount = Integer.valueOf(goods.getSoldOrderNum());
                if(saleCount<10){
                    holder.salesText.setText(context.getResources().getString(R.string.also_sale_num,""+saleCount));
                }else if(saleCount>=100000){
                    int hwCount = saleCount/10000;
                    holder.salesText.setText(context.getResources().getString(R.string.also_sale_num,(hwCount+"万+")));
                }else {
                    holder.salesText.setText(context.getResources().getString(R.string.also_sale_num,goods.getSoldOrderNum()));
                }
            }else {
                holder.salesText.setText(context.getResources().getString(R.string.also_sale_num,"0"));
            }

        }else {
            //显示浏览量
            holder.salesText.setVisibility(View.GONE);
            // An empty view count hides the whole container; a non-empty one shows it.
            if(!TextUtils.isEmpty(goods.getViewCount())){
                holder.salesContainer.setVisibility(View.VISIBLE);

                // Integer.valueOf throws on a non-integer view count. Counts from 1000 up are
                // divided by 1000 with "K" appended, so 2500 shows "2K"; smaller counts show the
                // original string.
                int salesCount = Integer.valueOf(goods.getViewCount());

                if(salesCount>=1000){
                    salesCount = salesCount/1000;
                }
                // The original string is parsed again here because salesCount may already hold the
                // divided value.
                if(Integer.valueOf(goods.getViewCount())>=1000){
                    holder.salesCountText.setText(salesCount+"K");
                }else {
                    holder.salesCountText.setText(goods.getViewCount());
                }

            }else {
                holder.salesContainer.setVisibility(View.GONE);
            }
        }

        // Only an IsNew value of exactly "1" shows the flag.
        if(!TextUtils.isEmpty(goods.getIsNew()) && goods.getIsNew().equals("1")){
            holder.flagText.setVisibility(View.VISIBLE);
        }else {
            holder.flagText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(goods.getDeliverDateView())){
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(goods.getDeliverDateView());
        }else {
            holder.descriptionText.setVisibility(View.GONE);
        }

        // The lambda passes the position this row was bound with, not the holder's current adapter
        // position.
        holder.container.setOnClickListener(view -> listener.onSelect(position));

        // Every branch makes the shop text visible. Text is set only for search goods that have a
        // category name; in all other cases the text is empty.
        holder.shopText.setText("");
        if (TextUtils.isEmpty(goods.getType())) {
            holder.shopText.setVisibility(View.VISIBLE);
        }else if(goods.getType().equals(GoodsSourceType.SEARCH_GOODS.getValue())) {
            if(!TextUtils.isEmpty(goods.getCategoryName())){
                holder.shopText.setVisibility(View.VISIBLE);
                // Parent and child category names are joined with "-".
                holder.shopText.setText(goods.getParentCategoryName() + "-" +goods.getCategoryName());
            }else {
                holder.shopText.setVisibility(View.VISIBLE);
            }
        }else {
            holder.shopText.setVisibility(View.VISIBLE);
        }

        //供货方为0或没有供货方名称时不显示供货方名称
        if ("0".equals(goods.getBusinessId()) || TextUtils.isEmpty(goods.getBusinessName())) {
            holder.noteText.setVisibility(View.GONE);
        } else {
            holder.noteText.setText(goods.getBusinessName());
            holder.noteText.setVisibility(View.VISIBLE);
        }

        //展示标签
        List<GoodsHint> goodsHints = new ArrayList<>();
        if(goods.getIsSelf() == 1){
            //自营
            GoodsHint hint = new GoodsHint();
            hint.setCode("xyzy");
            hint.setName("享悦自营");
            goodsHints.add(hint);
        }

        if(goods.getIsGoodCheck() == 1){
            //优选
            GoodsHint hint = new GoodsHint();
            hint.setCode("xyyx");
            hint.setName("享悦优选");
            goodsHints.add(hint);
        }

        if(goods.getIsStrict() == 1){
            //严选
            GoodsHint hint = new GoodsHint();
            hint.setCode("xyyanxuan");
            hint.setName("享悦严选");
            goodsHints.add(hint);
        }
        //标签显示
        if(!goodsHints.isEmpty()){
            holder.tagFlow.setVisibility(View.VISIBLE);
            holder.tagFlow.setTagMargin(2,4,2,4);
            holder.tagFlow.setAdapter(new GoodsTagAdapter(context, goodsHints));
        }else {
            holder.tagFlow.setVisibility(View.GONE);
        }


        //角标图标
        if(goods.getIsStrict() == 1){
            holder.cornerImage.setVisibility(View.VISIBLE);
            holder.cornerImage.setImageResource(R.drawable.ic_goods_grid_adapter2_2);
        }else if(goods.getIsGoodCheck() == 1){
            holder.cornerImage.setVisibility(View.VISIBLE);
            holder.cornerImage.setImageResource(R.drawable.ic_goods_grid_adapter2);
        }else {
            holder.cornerImage.setVisibility(View.GONE);
        }

        // Without permission, prices are hidden and the sales views stop aligning to the parent's
        // end. With permission, the price text and the rule are restored for recycled rows.
        if (!LoginChecker.hasPermission(context)) {
            // These overrides win over the price branch above: even a row with a non-zero fake
            // price ends with the broken line hidden and the price layout visible with its price
            // text gone.
            holder.brokenLineView.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.GONE);

            //重新设置这个LayoutParams
            RelativeLayout.LayoutParams salesTextParams = (RelativeLayout.LayoutParams) holder.salesText.getLayoutParams();
            // removeRule needs API level 17 or higher; the changed params are set back so that the
            // view lays out again.
            salesTextParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.salesText.setLayoutParams(salesTextParams);

            RelativeLayout.LayoutParams salesContainerParams = (RelativeLayout.LayoutParams) holder.salesContainer.getLayoutParams();
            salesContainerParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.salesContainer.setLayoutParams(salesContainerParams);
        } else {
            // Only the price text is restored here; the broken line view and price layout keep the
            // visibility chosen by the price branch.
            holder.priceText.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams salesTextParams = (RelativeLayout.LayoutParams) holder.salesText.getLayoutParams();
            salesTextParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            holder.salesText.setLayoutParams(salesTextParams);

            RelativeLayout.LayoutParams salesContainerParams = (RelativeLayout.LayoutParams) holder.salesContainer.getLayoutParams();
            salesContainerParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            holder.salesContainer.setLayoutParams(salesContainerParams);
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    @Override
    public GoodsDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化视图
        View view = View.inflate(context, R.layout.layout_shop_goods_adapter, null);
        // 实例化viewholder
        GoodsDetailViewHolder viewHolder = new GoodsDetailViewHolder(view);

        return viewHolder;
    }

    public class GoodsDetailViewHolder extends RecyclerView.ViewHolder {

        private ImageView tagImage, badgeImage;
        private ZQImageViewRoundOval image, cornerImage;
        private LinearLayout container, salesContainer;
        private TextView nameText, flagText, priceText, originalPriceText, salesText, salesCountText, shopText, noteText, descriptionText;
        private RelativeLayout priceLayout;
        private TagFlowLayout tagFlow;
        private GoodBrokenLineView brokenLineView;

        public GoodsDetailViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.ll_container);
            tagImage = view.findViewById(R.id.top_divider_image);
            image = view.findViewById(R.id.goods_image);
            flagText = view.findViewById(R.id.tv_flag);
            descriptionText = view.findViewById(R.id.tv_description);
            // The rounding setup for both round images is applied once per holder, not on each
            // bind.
            image.setType(1);
            image.setRoundRadius(20);
            nameText = view.findViewById(R.id.goods_name_tv);
            priceText = view.findViewById(R.id.goods_price_tv);
            shopText = view.findViewById(R.id.goods_type_tv);
            noteText = view.findViewById(R.id.tv_note);
            priceLayout = view.findViewById(R.id.rl_price_layout);
            brokenLineView = view.findViewById(R.id.brokenline_view);
            originalPriceText = view.findViewById(R.id.goods_origianl_price_tv);
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG); //中划线
            salesText = view.findViewById(R.id.tv_sales);
            salesContainer = view.findViewById(R.id.ll_sale_container);
            salesCountText = view.findViewById(R.id.tv_sales_count);
            badgeImage = view.findViewById(R.id.iv_goods_top);
            tagFlow = view.findViewById(R.id.flow_goods_tag);
            cornerImage = view.findViewById(R.id.check_goods_image_view);
            cornerImage.setType(1);
            cornerImage.setRoundRadius(16);
        }
    }


}

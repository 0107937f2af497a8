/*
 * Binds the goods of one FlashSaleSession into RecyclerView rows. The goods list is taken from the
 * session once, in the constructor, while the session's start and end timestamps are read again on
 * every bind. Each bind compares the current time in seconds with those timestamps to put the buy
 * button in an upcoming, ended or active state. Only the active state wires click handlers that
 * open the goods detail screen. The login permission check runs last and hides the row's whole
 * content block when it fails.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.FlashSaleSession;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.image.loader.ImageLoader;

import java.util.List;

public class FlashSaleAdapter extends RecyclerView.Adapter<FlashSaleAdapter.FlashSaleViewHolder> {

    private List<GoodsInfo> goodsList;
    private ItemChangeListener listener;
    FlashSaleSession flashSale;
    Context context;


    public FlashSaleAdapter(FlashSaleSession sale, Context context, ItemChangeListener listener) {
        flashSale = sale;
        // The adapter keeps the list returned by the session, so getItemCount follows that list's
        // size; a null list would make getItemCount throw.
        goodsList =flashSale.getGoodsList();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    @Override
    public void onBindViewHolder(final FlashSaleViewHolder viewHolder, int position) {
        final GoodsInfo goods = goodsList.get(position);
        final FlashSaleViewHolder holder = viewHolder;

        ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, goods.getCover(), holder.image);
        holder.nameText.setText(goods.getGoodsName());
        // The original price is the currency prefix plus the fake price string, shown without any
        // zero or empty check.
        holder.originalPriceText.setText(context.getString(R.string.shops_rmb)+goods.getFakePrice());
        // A seckill price that is empty or exactly "0" falls back to the fake price; "0.00" is not
        // equal to "0" and is shown as is.
        if(TextUtils.isEmpty(goods.getSeckillPrice()) || goods.getSeckillPrice().equals("0")){
            holder.priceText.setText(goods.getFakePrice());
        }else {
            holder.priceText.setText(goods.getSeckillPrice());
        }


        // Dividing milliseconds by 1000 gives seconds, so the session timestamps are compared as
        // seconds; Long.valueOf throws NumberFormatException if either is not a whole number.
        long nowTime = System.currentTimeMillis()/1000;
        long startTime = Long.valueOf(flashSale.getTimestampStart());
        long endTime = Long.valueOf(flashSale.getTimestampEnd());
        // The three branches cover every case: with start 1000 and end 2000, now 900 is upcoming,
        // now 2100 has ended, and now 1500 is active, with both bounds counting as active.
        if (startTime>nowTime) {
            holder.statusText.setText("即将开始");
            holder.buyButton.setBackgroundResource(R.drawable.ic_flash_sale_adapter);
            holder.buyButton.setClickable(false);
            holder.badgeImage.setVisibility(View.VISIBLE);
        }else if(endTime<nowTime){
            holder.buyButton.setBackgroundResource(R.drawable.ic_flash_sale_adapter);
            holder.statusText.setText("已结束");
            holder.buyButton.setClickable(false);
            holder.badgeImage.setVisibility(View.VISIBLE);
        }else if(startTime<=nowTime && nowTime<=endTime){
            // In the active state only the first row hides the badge; the other two states always
            // show it.
            if(position == 0){
                holder.badgeImage.setVisibility(View.GONE);
            }else {
                holder.badgeImage.setVisibility(View.VISIBLE);
            }
            holder.statusText.setText("马上抢购");
            holder.buyButton.setClickable(true);
            holder.buyButton.setBackgroundResource(R.drawable.ic_flash_sale_adapter_2);
            // A new pair of listeners is made on each bind, capturing this row's goods; the button
            // starts the detail activity with the goods id under "goodsId".
            holder.itemView.setOnClickListener(new ListGoodsClickListener(this, goods));
            holder.buyButton.setOnClickListener(view -> {
                Intent intent = new Intent(context, ShopsGoodsInfoActivity.class);
                intent.putExtra("goodsId", goods.getGoodsId());
                context.startActivity(intent);
            });
        }
        // setFlags replaces every paint flag with strike-through plus anti-alias, and it is
        // repeated on each bind.
        holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG); //中划线
        // Without permission the content block is hidden; otherwise it is shown again, since rows
        // are recycled.
        if (!LoginChecker.hasPermission(context)) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public FlashSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root leaves the layout root's layout_ attributes unapplied when
        // RecyclerView attaches the row.
        View view = View.inflate(context, R.layout.layout_flash_sale_adapter, null);
        // 实例化viewholder
        FlashSaleViewHolder viewHolder = new FlashSaleViewHolder(view);

        return viewHolder;
    }

    public class FlashSaleViewHolder extends RecyclerView.ViewHolder {

        private ZQImageViewRoundOval image;
        private TextView nameText, discountText, priceText, originalPriceText, statusText;
        private ProgressBar progressBar;
        private ImageView cornerImage, badgeImage;
        private RelativeLayout buyButton;
        private LinearLayout container;

        public FlashSaleViewHolder(View view) {
            super(view);

            // setType(1) and setRoundRadius(20) are applied once here, since each holder is reused
            // across positions.
            image = view.findViewById(R.id.goods_image);
            image.setType(1);
            image.setRoundRadius(20);
            nameText = view.findViewById(R.id.goods_name_tv);
            progressBar = view.findViewById(R.id.progress_bar);
            discountText = view.findViewById(R.id.tv_discount);
            priceText = view.findViewById(R.id.panic_buying_price_tv);
            originalPriceText = view.findViewById(R.id.original_price_tv);
            buyButton = view.findViewById(R.id.rl_button);
            statusText = view.findViewById(R.id.tv_button);
            badgeImage = view.findViewById(R.id.top_divider_image);
            cornerImage = view.findViewById(R.id.bottom_divider_image);
            container = view.findViewById(R.id.ll_content);
        }

    }


}

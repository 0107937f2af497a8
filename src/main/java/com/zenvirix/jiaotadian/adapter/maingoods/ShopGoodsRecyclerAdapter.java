/*
 * RecyclerView adapter showing goods cards with a centre-cropped cover, a struck-through fake
 * price and the current price. Each bind attaches a ShopGoodsClickListener that opens the goods
 * detail page. The list is public and shared by reference, so callers must notify the adapter
 * after changing it.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.umcrash.R;

import app.image.loader.ImageLoader;
import com.zenvirix.jiaotadian.shop.GoodsInfo;

import java.util.List;

public class ShopGoodsRecyclerAdapter extends RecyclerView.Adapter<ShopGoodsRecyclerAdapter.ShopGoodsViewHolder> {

    public List<GoodsInfo> goods;
    Context context;
    public ShopGoodsRecyclerAdapter(Context context, List<GoodsInfo> data) {
        this.context = context;
        this.goods = data;
    }

    @Override
    public ShopGoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_shop_goods_recycler_adapter, viewGroup, false);
        return new ShopGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopGoodsViewHolder holder, int position) {

        GoodsInfo item = goods.get(position);
        // A null entry skips all view updates, so a recycled holder still shows its previous
        // item's image and prices.
        if (item != null) {
            ImageLoader.getInstance().loadCenterCropped(context, R.drawable.ic_found_goods_adapter, item.getCover(),holder.image);
            // Prices show only for non-empty text other than exactly "0", so "0.0" still shows.
            // For example, currentPrice "25" becomes shops_rmb followed by 25.
            if (!TextUtils.isEmpty(item.getFakePrice()) && !item.getFakePrice().equals("0")) {
                holder.originalPrice.setText(context.getResources().getString(R.string.shops_rmb) + item.getFakePrice());
                // setFlags replaces the paint flags, leaving just strike-through and anti-alias.
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                holder.originalPrice.setText("");
            }
            if (!TextUtils.isEmpty(item.getCurrentPrice()) && !item.getCurrentPrice().equals("0")) {
                holder.price.setText(context.getResources().getString(R.string.shops_rmb) + item.getCurrentPrice());
            } else {
                holder.price.setText("");
            }
        }
        // This is attached even for a null item; the listener itself then ignores the click.
        holder.itemView.setOnClickListener(new ShopGoodsClickListener(this,item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for that same position.
        return position;
    }


    public static class ShopGoodsViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView price;
        private TextView originalPrice;

        public ShopGoodsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            price = itemView.findViewById(R.id.price_tv);
            originalPrice = itemView.findViewById(R.id.origianl_tv);
        }
    }
}

/*
 * RecyclerView adapter that shows goods as cards with a centre-cropped cover, a "new" badge, a
 * struck-through original price and a selling price. onBindViewHolder reads the GoodsInfo at the
 * position and attaches a GoodsPriceClickListener that opens the goods detail page. The goods list
 * is public and kept by reference, so callers change it directly and must notify the adapter
 * afterwards.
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

public class GoodsPriceRecyclerAdapter extends RecyclerView.Adapter<GoodsPriceRecyclerAdapter.GoodsPriceViewHolder> {

    public List<GoodsInfo> goods;
    Context context;

    public GoodsPriceRecyclerAdapter(Context context, List<GoodsInfo> data) {
        this.context = context;
        this.goods = data;
    }

    @Override
    public GoodsPriceViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_goods_price_recycler_adapter, viewGroup, false);
        return new GoodsPriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsPriceViewHolder holder, int position) {
        GoodsInfo item = goods.get(position);
        // A null entry leaves the holder's views as they were from an earlier binding; only the
        // click listener is cleared below.
        if (item != null) {
            ImageLoader.getInstance().loadCenterCropped(context, R.drawable.ic_found_goods_adapter, item.getCover(),holder.image);
            // isNew is a string here, and only exactly "1" shows the badge.
            if ("1".equals(item.getIsNew())) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }
            // The original price shows only for non-empty text other than the exact string "0", so
            // "0.00" still shows. For example, fakePrice "99" becomes the shops_rmb string
            // followed by 99.
            if (!TextUtils.isEmpty(item.getFakePrice()) && !item.getFakePrice().equals("0")) {
                holder.originalPrice.setText(context.getResources().getString(R.string.shops_rmb) + item.getFakePrice());
                // setFlags replaces the paint's flags with strike-through plus anti-alias rather
                // than adding to the existing ones.
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                holder.originalPrice.setText("");
            }
            if (!TextUtils.isEmpty(item.getSellPrice()) && !item.getSellPrice().equals("0")) {
                holder.price.setText(context.getResources().getString(R.string.shops_rmb) + item.getSellPrice());
            } else {
                holder.price.setText("");
            }
        }
        if (item != null) {
            holder.itemView.setOnClickListener(new GoodsPriceClickListener(this,item));
        } else {
            // Clearing the listener stops a recycled row from opening the goods of its previous
            // item.
            holder.itemView.setOnClickListener(null);
        }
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
        // Returning the position gives each position its own view type, so a holder is only reused
        // for that same position.
        return position;
    }


    public static class GoodsPriceViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView price;
        private TextView originalPrice;
        private TextView badge;
        public GoodsPriceViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            price = (TextView) itemView.findViewById(R.id.price_tv);
            originalPrice = itemView.findViewById(R.id.origianl_tv);
            badge = itemView.findViewById(R.id.tv_is_new);
        }
    }
}

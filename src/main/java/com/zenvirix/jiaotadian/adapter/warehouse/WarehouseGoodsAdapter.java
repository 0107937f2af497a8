/*
 * Lists goods items in a RecyclerView in one of three looks, chosen by a mode fixed at
 * construction. Mode 0 uses the add layout with store-stock and plant-stock lines, mode 1 centers
 * the name and hides the count, and any other value shows the plant stock as a stocked-in count.
 * Each row shows the goods image and a name led by a plant or agriculture tag image, and a tap
 * reports the position to an ItemChangeListener. The mode decides both the inflated layout and
 * which views the holder looks up, so onCreateViewHolder, GoodsViewHolder and onBindViewHolder
 * must agree on it.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.view.CenteredImageSpan;

import app.image.loader.ImageLoader;

import java.util.List;

public class WarehouseGoodsAdapter extends RecyclerView.Adapter<WarehouseGoodsAdapter.GoodsViewHolder> {

    private Context context;
    private List<GoodsItem> goods;
    /**
     * No setter changes this field, so the layout chosen in onCreateViewHolder always matches what
     * onBindViewHolder expects.
     */
    private int mode;
    private ItemChangeListener listener;

    public WarehouseGoodsAdapter(Context context, List<GoodsItem> goods, int mode) {
        this.context = context;
        this.goods = goods;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        GoodsItem item = goods.get(position);
        ImageLoader.getInstance().loadCenterCropped(context, R.drawable.bg_logo_default, item.getGoodsImg(), holder.photoIv);
        if (mode == 0) {
            holder.countTv.setVisibility(View.VISIBLE);
            holder.stockTv.setVisibility(View.VISIBLE);
            // Both format strings come from resources and take the store stock and the plant stock
            // respectively.
            holder.countTv.setText(String.format(context.getResources().getString(R.string.stock_format), item.getStoreStocks()));
            holder.stockTv.setText(String.format(context.getResources().getString(R.string.inventory_format), item.getPlantStocks()));
        } else if (mode == 1) {
            // With the count hidden, CENTER_VERTICAL places the name in the vertical middle of its
            // RelativeLayout parent.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.nameTv.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.nameTv.setLayoutParams(params);
            holder.countTv.setVisibility(View.GONE);
        } else {
            // The rule is removed here so the name does not stay centered. The label reads
            // "stocked in", so a plant stock of 12 shows 已入库: 12.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.nameTv.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            holder.nameTv.setLayoutParams(params);
            holder.countTv.setVisibility(View.VISIBLE);
            holder.countTv.setText(String.format("已入库: %s", item.getPlantStocks()));
        }
        // Type "0" gets the plant tag, and null or any other value gets the agriculture tag. The
        // image span covers the leading four characters, "icon".
        if (item.getGoodsType() != null && "0".equals(item.getGoodsType())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.prod_tag_plant);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            SpannableString spannableString = new SpannableString("icon " + item.getGoodsName());
            spannableString.setSpan(span, 0, "icon".length(), 1);
            holder.nameTv.setText(spannableString);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.prod_tag_agriculture);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            SpannableString spannableString = new SpannableString("icon " + item.getGoodsName());
            spannableString.setSpan(span, 0, "icon".length(), 1);
            holder.nameTv.setText(spannableString);
        }
        // The listener is read at tap time, and the position is the one captured when this row was
        // bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(position);
            }
        });
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Mode 0 rows use item_warehouse_goods_add, which holds the extra inventory view. Every
        // other mode uses item_warehouse_goods.
        if (mode == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_warehouse_goods_add, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_warehouse_goods, parent, false);
        }
        return new GoodsViewHolder(itemView);
    }


    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView photoIv;
        TextView nameTv;
        TextView countTv;
        TextView stockTv;


        public GoodsViewHolder(View itemView) {
            super(itemView);

            // stockTv is looked up only in mode 0 and stays null in other modes. onBindViewHolder
            // touches it only in mode 0.
            if (WarehouseGoodsAdapter.this.mode == 0) {
                nameTv = itemView.findViewById(R.id.tv_goods_title);
                photoIv = itemView.findViewById(R.id.iv_goods_photo);
                countTv = itemView.findViewById(R.id.tv_goods_stock);
                stockTv = (TextView) itemView.findViewById(R.id.tv_goods_inventory);
            } else {
                nameTv = itemView.findViewById(R.id.tv_goods_title);
                photoIv = itemView.findViewById(R.id.iv_goods_photo);
                countTv = itemView.findViewById(R.id.tv_goods_stock);
            }
        }
    }

    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }
}

/*
 * Shows up to four goods as tiles in a RecyclerView, each with a square cover image, a sell price
 * and, when one is present, a struck-through comparison price. The cover size is computed from the
 * screen width on every bind. Tapping a tile opens the goods detail screen with the item's goods
 * id, while a null entry is bound as a blank tile with no click action.
 */
package com.zenvirix.jiaotadian.adapter;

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
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsSummary;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.util.List;

public class FoundGoodsAdapter extends RecyclerView.Adapter<FoundGoodsAdapter.ShopGoodsHolder>{

    private Context context;
    /**
     * Public and held by reference; getItemCount reads it on each call, so changes show after the
     * adapter is notified.
     */
    public List<GoodsSummary> goods;

    public FoundGoodsAdapter(Context context, List<GoodsSummary> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onBindViewHolder(ShopGoodsHolder holder, int position) {
        GoodsSummary item = goods.get(position);
        if (item != null) {
            ImageLoader.getInstance().loadCenterCropped(context, R.drawable.ic_found_goods_adapter, item.getCover(), holder.coverView);
            // Four square covers per row, between 12dp side margins and 10dp gaps
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.coverView.getLayoutParams();
            // For a 1080 px screen at 3 px per dp: 1080 − 2×36 − 5×30 = 858, and 858 / 4 gives 214
            // px by integer division, which is used for both width and height.
            params.width = params.height = (com.wildma.idcardcamera.utils.ScreenUtils.getScreenWidth(context) - DensityUtil.dpToPx(context, 12) * 2 - DensityUtil.dpToPx(context, 10) * 5) / 4;
            holder.coverView.setLayoutParams(params);
            holder.sellPriceView.setText(context.getString(R.string.rmb_unit) + item.getSellPrice());
            // A null, empty or "0" comparison price hides the field; INVISIBLE keeps the space the
            // field takes in the layout.
            if (item.getFakePrice() != null && !TextUtils.isEmpty(item.getFakePrice()) && !"0".equals(item.getFakePrice())) {
                holder.fakePriceView.setVisibility(View.VISIBLE);
                holder.fakePriceView.setText(context.getString(R.string.rmb_unit) + item.getFakePrice());
                // setFlags replaces all of the view's paint flags with these two.
                holder.fakePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                holder.fakePriceView.setText("");
                holder.fakePriceView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Recycled holders keep their last tile, so every field and the click listener are
            // cleared before returning.
            holder.coverView.setImageDrawable(null);
            holder.sellPriceView.setText("");
            holder.fakePriceView.setText("");
            holder.fakePriceView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            return;
        }

        // The lambda captures this bind's item, so a tap opens the goods most recently bound to
        // the row.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, ShopsGoodsInfoActivity.class);
            intent.putExtra("goodsId", item.getGoodsId());
            context.startActivity(intent);
        });
    }

    // At most four goods are shown
    @Override
    public int getItemCount() {
        // Example: 7 goods give 4, 3 give 3, and a null list gives 0.
        return goods == null ? 0 : goods.size() > 4 ? 4 : goods.size();
    }

    @Override
    public ShopGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_others_shop_goods, parent, false);
        return new ShopGoodsHolder(view);
    }

    public static class ShopGoodsHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView fakePriceView, sellPriceView;

        public ShopGoodsHolder(View itemView) {
            super(itemView);

            coverView = itemView.findViewById(com.umeng.umcrash.R.id.image);
            sellPriceView = (TextView) itemView.findViewById(R.id.sell_price_txt_view);
            fakePriceView = itemView.findViewById(R.id.fake_price_txt_view);
        }
    }
}

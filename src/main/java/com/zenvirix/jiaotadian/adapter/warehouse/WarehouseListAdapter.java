/*
 * Binds GoodsItem records into listitem_warehouse rows for a RecyclerView. Each row shows a
 * rounded goods image, the name prefixed by a tag image chosen by goods type, and two formatted
 * stock figures. Taps go through a new PositionClickListener per bind, which reads this adapter's
 * package-private listener and passes the bound position to it. The first row alone gets a badge.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.view.CenteredImageSpan;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import java.util.List;

public class WarehouseListAdapter extends RecyclerView.Adapter<WarehouseListAdapter.WarehouseViewHolder> {
    private List<GoodsItem> items;
    private Context context;
    /**
     * Package-private so PositionClickListener can reach it.
     */
    ItemChangeListener listener;



    public WarehouseListAdapter(List<GoodsItem> list, Context context, ItemChangeListener listener) {
        this.items = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items must be non-null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(WarehouseViewHolder holder, int position) {
        GoodsItem data = items.get(position);
        // The badge is explicitly hidden on every other row, so a recycled holder cannot keep it.
        if (position == 0) {
            holder.firstBadge.setVisibility(View.VISIBLE);
        } else {
            holder.firstBadge.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadBitmap(context,
                R.mipmap.ic_launcher, data.getGoodsImg(), holder.avatar);

        // This plain text is replaced below by the tagged version in both branches.
        holder.nameView.setText(data.getGoodsName());
        ImageLoader.getInstance().loadBitmap(context, R.mipmap.goods_img, data.getGoodsImg(), holder.avatar);
        // The click listener holds the position from this bind, not the holder's current position.
        holder.container.setOnClickListener(new PositionClickListener(this,position));

        // the "icon" placeholder in front of the name is replaced by the tag image
        if (data.getGoodsType() != null && "0".equals(data.getGoodsType())) {

            // Only goodsType "0" gets sp_tag; null or any other value falls to fu_tag.
            Drawable drawable = context.getResources().getDrawable(R.drawable.sp_tag);
            // The span draws the drawable at its bounds, so they are set to its minimum size
            // first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan imgSpan = new CenteredImageSpan(drawable);
            SpannableString spanString = new SpannableString("icon " + data.getGoodsName());
            // The image span covers characters 0 to 4, the word "icon", so "icon Rice" shows the
            // tag image, a space, then "Rice".
            spanString.setSpan(imgSpan, 0, 4, 1);
            holder.nameView.setText(spanString);
        }else{
            Drawable drawable = context.getResources().getDrawable(R.drawable.fu_tag);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan imgSpan = new CenteredImageSpan(drawable);
            SpannableString spanString = new SpannableString("icon " + data.getGoodsName());
            spanString.setSpan(imgSpan, 0, 4, 1);
            holder.nameView.setText(spanString);
        }
        // The store stock value fills the wh_plants_number format string, and plantStocks fills
        // wh_kgs below.
        String plantNum = String.format(context.getResources().getString(R.string.wh_plants_number), data.getStoreStocks());
        holder.sizeView.setText(plantNum);
        String kg = String.format(context.getResources().getString(R.string.wh_kgs), data.getPlantStocks());
        holder.priceView.setText(kg);
    }

    @Override
    public WarehouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout params are not applied inside the
        // RecyclerView.
        View mView = View.inflate(context, R.layout.listitem_warehouse, null);
        return new WarehouseViewHolder(mView);
    }



    /**
     * Declared as a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class WarehouseViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView firstBadge;
        private ZQImageViewRoundOval avatar;
        private TextView nameView;
        private TextView sizeView;
        private TextView priceView;

        public WarehouseViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_root);
            firstBadge = view.findViewById(R.id.iv_badge);
            avatar = view.findViewById(R.id.civ_avatar);
            // Avatar shape settings are applied once per holder, not on each bind.
            avatar.setType(1);
            avatar.setRoundRadius(20);
            nameView = view.findViewById(R.id.tv_warehouse);
            sizeView = view.findViewById(R.id.tv_wh_size);
            priceView = view.findViewById(R.id.tv_wh_price);
        }
    }
}

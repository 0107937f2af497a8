/*
 * Binds a list of Business records into item_shop rows for a RecyclerView and reports row clicks
 * to an ItemChangeListener by position. Each bind fills the title, a nested label grid, the image,
 * the seller name, a price range, an on-sale count, an O2O tag and an extra line. Several fields
 * are only written when their source value is non-empty.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.BusinessListResponse.Business;

import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopViewHolder> {
    private List<Business> shops;
    private Context context;
    private ItemChangeListener listener;

    public ShopListAdapter(Context context, List<Business> list, ItemChangeListener listener) {
        this.context = context;
        this.shops = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before data arrives.
        if (shops == null)
            return 0;
        else
            return shops.size();
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        Business item = shops.get(position);
        if (position == 0)
            holder.badgeView.setVisibility(View.VISIBLE);
        else
            holder.badgeView.setVisibility(View.VISIBLE);

        // A null item binds nothing, so the row keeps whatever the holder last showed.
        if (item != null) {
            // An empty site name leaves the title text as it was.
            if (!TextUtils.isEmpty(item.getSiteName()))
                holder.titleView.setText(item.getSiteName());

            // A new TextOptionAdapter is built on every bind, and only when there are labels. With
            // no labels the grid keeps its previous adapter.
            if (item.getLabelList() != null && item.getLabelList().size() != 0) {
                TextOptionAdapter adapter = new TextOptionAdapter(item.getLabelList(), context);
                holder.gridView.setAdapter(adapter);
            }

            // img_default is passed as the default image while item.getImage() is fetched into the
            // row.
            ImageLoader.getInstance().loadBitmap(
                    context, R.mipmap.img_default, item.getImage(), holder.imageView
            );

            // The lambda captures the position at bind time, and listener must be non-null when
            // the row is tapped.
            holder.container.setOnClickListener(v -> {
                listener.onSelect(position);
            });

            // Without a sales name the name is joined from two parts, for example prefix "A" and
            // suffix "B" give "A.B". A null part appears as "null".
            if (!TextUtils.isEmpty(item.getSalesName()))
                holder.nameView.setText(item.getSalesName());
            else
                holder.nameView.setText(item.getNamePrefix() + "." + item.getNameSuffix());

            // With min "10" and max "20" the text is "10-20"; with only one of them, that value
            // alone. When both are empty the price text is left unchanged.
            if (!TextUtils.isEmpty(item.getMinPrice()) && !TextUtils.isEmpty(item.getMaxPrice()))
                holder.priceView.setText(item.getMinPrice() + "-" + item.getMaxPrice());
            else if (!TextUtils.isEmpty(item.getMinPrice()) && TextUtils.isEmpty(item.getMaxPrice()))
                holder.priceView.setText(item.getMinPrice());
            else if (TextUtils.isEmpty(item.getMinPrice()) && !TextUtils.isEmpty(item.getMaxPrice()))
                holder.priceView.setText(item.getMaxPrice());

            // A count of "5" shows "5件商品在售". Empty or "0" clears the text.
            if (!TextUtils.isEmpty(item.getGoodsCount()) && !item.getGoodsCount().equals("0"))
                holder.saleCountView.setText(item.getGoodsCount() + "件商品在售");
            else
                holder.saleCountView.setText("");

            // Only the exact string "1" shows the O2O tag; null, empty or any other value hides
            // it.
            if (!TextUtils.isEmpty(item.getIsO2O()) && item.getIsO2O().equals("1")) {
                holder.tagView.setVisibility(View.VISIBLE);
            } else
                holder.tagView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(item.getExtraInfo()))
                holder.extraView.setText(item.getExtraInfo());
        }
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the item_shop subviews, found once per holder when it is created.
     */
    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        private ImageView badgeView;
        private ImageView imageView;
        private ImageView tagView;
        private TextView titleView;
        private GridView gridView;
        private TextView nameView;
        private TextView priceView;
        private TextView saleCountView;
        private ImageView iconView;
        private TextView extraView;

        public ShopViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.ll_list);
            badgeView = view.findViewById(R.id.iv_badge);
            imageView = view.findViewById(R.id.iv_goodsImg);
            tagView = view.findViewById(R.id.iv_IsO2O);
            titleView = view.findViewById(R.id.tv_siteName);
            gridView = view.findViewById(R.id.gv_semiconductor);

            priceView = view.findViewById(R.id.tv_price);
            saleCountView = view.findViewById(R.id.tv_goodscount);

            iconView = view.findViewById(R.id.iv_sale);
            nameView = view.findViewById(R.id.tv_salesName);
            extraView = view.findViewById(R.id.tv_search);
        }
    }
}

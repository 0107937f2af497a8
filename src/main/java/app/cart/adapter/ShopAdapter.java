/*
 * Lists the shops in the cart, one row per Business. Each row nests a GoodsAdapter over that
 * shop's goods, given the shop index and the shared goods callback. Row taps go through
 * ShopItemClickListener to the ShopItemClickCallback set with setListener.
 */
package app.cart.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.Business;
import com.zenvirix.jiaotadian.view.RecyclerViewNoScroll;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.image.loader.ImageLoader;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopViewHolder> {

    private List<Business> items;
    public Context context;
    GoodsAdapter.GoodsChildClickCallback callback;
    private FragmentManager fragmentManager;
    ShopItemClickCallback listener;

    public ShopAdapter(Context context, List<Business> items, FragmentManager fragmentManager, GoodsAdapter.GoodsChildClickCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        if (items == null) return 0;
        return items.size();
    }


    /**
     * Ids and view types both equal the position, so each row has its own view type and
     * RecyclerView never hands one shop position's holder to another.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        final Business item = items.get(position);
        // The badge is hidden on the last shop only and shown on all others.
        if (position == items.size() - 1) {
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setVisibility(View.VISIBLE);
        }

        // A new GoodsAdapter is built on each bind with this shop's status and goods list, so
        // changes show after a rebind.
        GoodsAdapter goodsAdapter = new GoodsAdapter(item.getStatus(), position, fragmentManager, context, item.getGoods(), callback);
        holder.subList.setAdapter(goodsAdapter);//商户的商品
        ImageLoader.getInstance().loadBitmap(context, R.drawable.loading_logo, item.getLogo(), holder.image);
        holder.title.setText(item.getBusinessName());
        // The flag hides when the business id is null, empty or "0".
        if (TextUtils.isEmpty(item.getBusinessId()) || item.getBusinessId().equals("0")){
            holder.flag.setVisibility(View.GONE);
        }else {
            holder.flag.setVisibility(View.VISIBLE);
        }


        // The listener keeps this holder so the callback receives its container view.
        holder.container.setOnClickListener(new ShopItemClickListener(this, position, holder));
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the RecyclerView's layout
        // parameters and leaves adding the view to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cart_item, parent, false);
        return new ShopViewHolder(view, context);
    }


    /**
     * Must be called before any row is tapped, because ShopItemClickListener calls the listener
     * without a null check.
     */
    public void setListener(ShopItemClickCallback listener) {
        this.listener = listener;
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        private ImageView badge;
        private ZQImageViewRoundOval image;
        private TextView title;
        private ImageView flag;
        private RecyclerViewNoScroll subList;

        public ShopViewHolder(View itemView, Context context) {
            super(itemView);
            container = itemView.findViewById(R.id.lt_container);
            badge = itemView.findViewById(R.id.img_badge);
            title = itemView.findViewById(R.id.tv_shop_title);
            image = itemView.findViewById(R.id.img_image);
            flag = itemView.findViewById(R.id.img_flag);
            subList = itemView.findViewById(R.id.rcv_shop_goods);
            image.setType(1);
            image.setRoundRadius(10);
            // The nested list uses NoScrollLinearLayoutManager, whose canScrollVertically returns
            // false, so the nested list itself does not scroll vertically.
            subList.setLayoutManager(new NoScrollLinearLayoutManager(this, context));
        }
    }

    public interface ShopItemClickCallback {
        void onItemClick(int position, View actionView);
    }
}

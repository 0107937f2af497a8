/*
 * Lists goods items in a RecyclerView using the item_warehouse_send_goods_select row, and reports
 * a tapped row's position to an ItemChangeListener.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

import java.util.List;

public class WHSendGoodSelectAdapter extends RecyclerView.Adapter<WHSendGoodSelectAdapter.ViewHolder> {


    private Context context;
    private List<GoodsItem> goods;
    private ItemChangeListener listener;

    public WHSendGoodSelectAdapter(Context context, List<GoodsItem> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding sets only the click handler. The listener is read when the row is tapped, so
        // while it is null a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, since RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_warehouse_send_goods_select, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivGoodsImg;
        TextView tvGoodsName;
        TextView tvGoodsCount;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three view fields through WHSendGoodSelectAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May be called before or after binding, because each tap uses the current value.
     */
    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }
}

/*
 * Shows IconItem entries, each with a label and a background icon taken from a resource id. Clicks
 * go through IconItemClickListener, which reads this adapter's listener field and passes on the
 * row index.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.IconItem;
import com.umeng.umcrash.R;

import java.util.List;

public class IconGridAdapter extends RecyclerView.Adapter<IconGridAdapter.IconViewHolder> {
    private Context context;
    private List<IconItem> items;
    /**
     * Package-private so that IconItemClickListener in the same package can call onSelect on it.
     */
    ItemChangeListener listener;

    public IconGridAdapter(Context context, List<IconItem> items, ItemChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items must not be null here; unlike some adapters in this package, this method has no
        // null guard.
        return items.size();
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        IconItem item = items.get(position);
        holder.nameView.setText(item.getLabel());
        holder.iconView.setBackgroundResource(item.getIconResId());
        // Each bind creates a new listener that holds the position from that bind.
        holder.itemView.setOnClickListener(new IconItemClickListener(this, position));
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_icon_grid_adapter, parent, false);
        return new IconViewHolder(view);
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        LinearLayout container;
        TextView nameView;

        public IconViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.linear_item);
            nameView = view.findViewById(R.id.title_tv);
            iconView = view.findViewById(R.id.image);
        }
    }
}

/*
 * Shows a list of GoodsResponse entries as rows with a category name and a cover image, and
 * reports taps by position to an ItemChangeListener. RecyclerView asks getItemCount for the size,
 * inflates a row in onCreateViewHolder and fills it in onBindViewHolder. The list and the listener
 * are kept as passed in, and this class never changes them.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.GoodsResponse;

import java.util.List;

public class AvatarListAdapter extends RecyclerView.Adapter<AvatarListAdapter.AvatarViewHolder> {
    private List<GoodsResponse> items;
    private ItemChangeListener listener;
    private Context context;

    public AvatarListAdapter(Context context, List<GoodsResponse> data, ItemChangeListener listener) {
        this.context = context;
        this.items = data;
        this.listener = listener;
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_avatar, parent, false);
        return new AvatarViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        GoodsResponse goodsResponse = items.get(position);
        // A null entry leaves the row's views untouched and sets no click listener on this bind.
        if (goodsResponse != null) {
            if (!TextUtils.isEmpty(goodsResponse.getCategoryName())) {
                holder.name.setText(goodsResponse.getCategoryName());
            }
            // The default drawable resource is passed to the loader along with the cover URL and
            // the target image view.
            ImageLoader.getInstance().loadBitmap(context, R.drawable.user_icon_default_no_cir, goodsResponse.getCoverUrl(), holder.avatar);
            // The lambda captures the position at bind time, so the listener receives the index
            // the row had when it was last bound.
            holder.container.setOnClickListener(v -> listener.onSelect(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and no item is read.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class AvatarViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        private ImageView avatar;
        private TextView name;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}

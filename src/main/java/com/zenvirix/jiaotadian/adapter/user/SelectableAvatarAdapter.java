/*
 * Shows GoodsResponse entries as avatar rows whose name color marks the selected entry. Each bind
 * colors the name from the entry's checked flag and records the name view in selectedLabels. A tap
 * turns every recorded name to the secondary color, turns the tapped name orange and passes the
 * position to the listener. clearSelection empties the recorded views without changing any color.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;

public class SelectableAvatarAdapter extends RecyclerView.Adapter<SelectableAvatarAdapter.SelectableViewHolder> {
    private List<GoodsResponse> items;
    private ItemChangeListener listener;
    private Context context;
    /**
     * Name views recorded by onBindViewHolder. A tap resets the color of every view in here, which
     * is how one tap removes the highlight from the others. Only clearSelection removes entries.
     */
    private List<TextView> selectedLabels;

    public SelectableAvatarAdapter(Context context, List<GoodsResponse> data, ItemChangeListener listener) {
        this.context = context;
        this.items = data;
        this.listener = listener;
        selectedLabels = new ArrayList<>();
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_avatar, parent, false);
        return new SelectableViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder holder, int position) {
        Log.e("onBindViewHolder", "onBindViewHolder");
        GoodsResponse goodsResponse = items.get(position);
        if (goodsResponse != null) {
            if (!TextUtils.isEmpty(goodsResponse.getCategoryName())) {
                holder.name.setText(goodsResponse.getCategoryName());
            }
            ImageLoader.getInstance().loadBitmap(context, R.drawable.user_icon_default_no_cir, goodsResponse.getCoverUrl(), holder.avatar);
            // The starting color comes from the model's checked flag. A tap only recolors views
            // and does not change isChecked here.
            if (goodsResponse.isChecked()) {
                holder.name.setTextColor(context.getResources().getColor(R.color.color_orange));
            } else {
                holder.name.setTextColor(context.getResources().getColor(R.color.secondary_text));
            }
            selectedLabels.add(holder.name);
            // Example: rows 0 to 2 are bound and row 0 is orange. Tapping row 2 turns all three
            // recorded names to the secondary color, then turns row 2 orange, then calls
            // onSelect(2).
            holder.container.setOnClickListener(v -> {
                for (int i = 0; i < selectedLabels.size(); i++) {
                    TextView label = selectedLabels.get(i);
                    label.setTextColor(context.getResources().getColor(R.color.secondary_text));
                }
                holder.name.setTextColor(context.getResources().getColor(R.color.color_orange));
                listener.onSelect(position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void clearSelection() {
        // The size check only skips clearing an empty list; views already on screen keep their
        // current colors.
        if (selectedLabels != null && selectedLabels.size() > 0)
            selectedLabels.clear();
    }

    public static class SelectableViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        private ImageView avatar;
        private TextView name;

        public SelectableViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

/*
 * Shows a RecyclerView of picker items in which each cell is either a loaded image or, when the
 * item has no image URL, a text placeholder. Tapping either form reports the cell's position to
 * the ItemChangeListener given at construction. Every bind sets the visibility of both the image
 * and the placeholder container, so a recycled cell never shows both at once.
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

import com.umeng.umcrash.R;

import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.PickerItem;

import app.image.loader.ImageLoader;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private List<PickerItem> items;
    private Context context;
    private ItemChangeListener listener;

    public ImageListAdapter(List<PickerItem> items, Context context, ItemChangeListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        PickerItem item = items.get(position);
        // show the text placeholder when there is no image
        if (TextUtils.isEmpty(item.getImageUrl())) {
            holder.text.setText(item.getText());
            holder.image.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
        } else {

            // Visibility is switched before the load starts, so the image view is already showing
            // when the loader fills it.
            holder.image.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.GONE);

            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, item.getImageUrl(), holder.image);
        }
        // The position is captured at bind time. The listener is called without a null check, so
        // it must be non-null when a cell is tapped.
        holder.container.setOnClickListener(view -> {
            listener.onSelect(position);
        });
        holder.image.setOnClickListener(view -> {
            listener.onSelect(position);

        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because there is no null guard here as there is in
        // CustomerListAdapter2.
        return items.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_list_adapter_3, null);
        return new ImageViewHolder(view);
    }

    /**
     * The holder is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView text;
        private RelativeLayout container;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            container = view.findViewById(R.id.no_image_relative);
            text = view.findViewById(R.id.desc_tv);

        }
    }
}

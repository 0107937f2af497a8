/*
 * Shows order images in a RecyclerView and tracks one selected image by its position in string
 * form, where null or empty means none. Binding loads the thumbnail and outlines the selected row
 * with the sku_check background. It also sets a SelectPositionListener that updates
 * selectedPosition and calls notifyDataSetChanged. Callers read the choice through
 * getSelectedPosition and must parse it back into an index.
 */
package com.zenvirix.jiaotadian.adapter.order;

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
import com.zenvirix.jiaotadian.order.OrderImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择的图片的适配器
 */
public class SelectableImageAdapter extends RecyclerView.Adapter<SelectableImageAdapter.ImageViewHolder> {
    public Context context;
    private ArrayList<OrderImage> items;
    private List<RelativeLayout> itemLayouts;
    /**
     * Null until the first tap; SelectPositionListener writes it, and each bind compares it
     * through Integer.valueOf.
     */
    String selectedPosition;

    public SelectableImageAdapter(Context context, ArrayList<OrderImage> items) {
        this.context = context;
        this.items = items;
        itemLayouts = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        OrderImage item = items.get(position);
        ImageLoader.getInstance().loadBitmap(context, R.drawable.defalt_icon, item.getThumbUrl(), holder.image);
        itemLayouts.add(holder.container);
        // Unselected rows get a null background so a recycled holder drops the outline. Example:
        // with selectedPosition "2", only position 2 is outlined.
        if (!TextUtils.isEmpty(selectedPosition) && position == Integer.valueOf(selectedPosition)) {
            holder.container.setBackgroundResource(R.drawable.sku_check);
        } else {
            holder.container.setBackground(null);
        }
        // Cleared when the label is empty so a recycled row does not keep the previous item's
        // label.
        if (!TextUtils.isEmpty(item.getLabel())) {
            holder.label.setText(item.getLabel());
        } else {
            holder.label.setText("");
        }
        // A fresh listener on every bind ties the tap to the position just bound.
        holder.container.setOnClickListener(new SelectPositionListener(this,position));
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_image, parent, false);
        ImageViewHolder vh = new ImageViewHolder(v, context);
        return vh;
    }

    /**
     * Returns null before any tap, otherwise the selected index as a decimal string.
     */
    public String getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds the row's views once per holder so binding does not search the view tree again.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image, cornerImage, checkImage;
        TextView label;
        RelativeLayout container;

        public ImageViewHolder(View itemView, Context context) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            cornerImage = (ImageView) itemView.findViewById(R.id.image_corner);
            checkImage = (ImageView) itemView.findViewById(R.id.image_check);
            container = itemView.findViewById(R.id.rl_container);
            label = itemView.findViewById(R.id.tv_image_label);
        }
    }
}

/*
 * Shows a grid of image thumbnails from a list of image items. Tapping any thumbnail starts a
 * background call that records a view for the listener's commodity. It also opens the image
 * browser over the whole list at that position.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.albetia.hhbaseutils.enums.ImageSource;
import com.zenvirix.jiaotadian.R;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.market.response.SupplyDemandList;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ImageItem> items;
    private Context context;
    /**
     * ThreadTask reads this on a separate thread to get the commodity id.
     */
    SupplyDemandList listener;

    public ImageGridAdapter(List<ImageItem> items, Context context, SupplyDemandList listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;

        if (convertView == null) {
            // Inflated without a parent; the holder is kept in the tag so reused cells skip
            // findViewById.
            convertView = inflater.inflate(R.layout.view_grid_image_item, null);
            holder = new ImageHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        ImageItem image = items.get(position);

        ImageLoader.getInstance().loadBitmap(context, R.drawable.default_square_img, image.getImageUrl(), holder.imageView);
        // The click lambda captures this call's position, and it is set again on every bind so a
        // reused cell opens the image it now shows.
        holder.imageView.setOnClickListener(view -> openPreview(position));

        return convertView;
    }

    private void openPreview(int position) {
        // The record call runs on a new thread for each tap, and the browser opens at once without
        // waiting for it.
        new Thread(new ThreadTask(ImageGridAdapter.this)).start();
        // The cast requires the list given to the constructor to be an ArrayList, otherwise a
        // ClassCastException is thrown here.
        ImageLoader.getInstance().openImageBrowserFrom(context, (ArrayList<ImageItem>) items, position, ImageSource.CONFIRM_ORDER.getCode(), false);

    }

    public class ImageHolder {
        private ImageView imageView;
    }
}

/*
 * RecyclerView adapter that shows a list of image URLs. Each row inflates a small image layout and
 * loads its URL through the shared ImageLoader, with a placeholder drawable.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.loader.ImageLoader;

import com.umeng.umcrash.R;

import java.util.List;

/**
 * The items list is held as given, so changes made to it by the caller show up only after the
 * caller notifies the adapter.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private Context context;
    private List<String> items;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image);
        }
    }

    public ImageListAdapter(Context context, List<String> list) {
        this.context = context;
        this.items = list;
    }


    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {
        // Position comes from RecyclerView and is always below getItemCount, so get stays within
        // the list.
        String url = items.get(position);
        // ic_image_loader is passed as the placeholder resource while the bitmap for the URL loads
        // into the holder's view.
        ImageLoader.getInstance().loadBitmap(this.context, R.drawable.ic_image_loader, url, imageViewHolder.imageView);

    }


    @Override
    public int getItemCount() {
        List<String> list = this.items;
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without being added twice.
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_image_list_adapter_2, viewGroup, false));
    }
}

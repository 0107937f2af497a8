/*
 * RecyclerView adapter for a list of image records: each row loads its thumbnail, sets a badge
 * background from the record's selected flag, and wires two click targets. Tapping the container
 * goes to ImageSelectClickListener, and tapping the thumbnail goes to ImagePreviewClickListener,
 * which opens a browser over every record. Both listeners are constructed with this adapter and
 * the row position. ImagePreviewClickListener reads the package-visible items and context
 * directly.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.image.loader.ImageLoader;

import com.albetia.hhbaseutils.callbacks.ShareContent;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    /**
     * Backs the row count and the preview list; the preview listener reads it at click time, so
     * later changes to the list show up in the browser.
     */
    ArrayList<AuthInfoModel> items;

    Context context;

    ItemChangeListener listener;

    private List<? extends ShareContent> extras;

    public ImageListAdapter(ArrayList<AuthInfoModel> items, Context context, ItemChangeListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.extras = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        AuthInfoModel item = items.get(position);
        //加载图片
        ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, item.getThumbImageUrl(), holder.image);
        // Both badge drawables are set explicitly so a recycled holder never keeps the previous
        // row's selection look; the listeners are rebuilt on each bind so each one captures the
        // position bound here.
        if (item.getSelected()) {
            holder.badge.setBackgroundResource(R.drawable.ic_image_list_adapter);
        } else {
            holder.badge.setBackgroundResource(R.drawable.ic_image_list_adapter_2);
        }
        //选中
        holder.container.setOnClickListener(new ImageSelectClickListener(this, position));
        //预览
        holder.image.setOnClickListener(new ImagePreviewClickListener(this, position));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.layout_image_list_adapter, null);
        ImageViewHolder holder = new ImageViewHolder(view);
        return holder;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        //缩略图
        private ImageView image;
        //徽标-图示选中状态
        private ImageView badge;
        private RelativeLayout container;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_comment_image_small);
            badge = view.findViewById(R.id.iv_comment_image_badge);
            container = view.findViewById(R.id.rl_comment_image_container);
        }
    }

}

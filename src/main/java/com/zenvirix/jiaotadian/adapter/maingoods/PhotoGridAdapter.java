/*
 * Fills a photo grid from a list of GoodsCover items: type "-1" items show a drawable resource,
 * and every other item is a photo loaded through ImageLoader. Each bind wires three click paths.
 * The add container goes to SelectClickListener, which makes that item the cover. The remove icon
 * goes to ActionClickListener, and the image goes to ItemSelectClickListener, which either reports
 * the press or calls showPreview. items and listener are package-visible because those listener
 * classes read them directly.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.albetia.hhbaseutils.enums.ImageSource;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.bean.GoodsCover;
import com.zenvirix.jiaotadian.listener.ViewIndexListener;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片编辑/图片预览
 */

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder>
{
    List<GoodsCover> items;
    private Context context;
    /**
     * When false, the remove icon is hidden on every row.
     */
    private boolean editable;
    ViewIndexListener listener;

    public PhotoGridAdapter(List<GoodsCover> items, Context context, boolean editable, ViewIndexListener listener)
    {
        this.items = items;
        this.context = context;
        this.editable = editable;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override public PhotoGridAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View itemView = View.inflate(context,R.layout.item_photo_picker, null);

        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position)
    {
        GoodsCover cover = items.get(position);
        if (cover.getType().equals("-1"))
        {
            // For type "-1" the image path must be an integer string; it is parsed and handed to
            // Glide as a resource id.
            Glide.with(context).load(Integer.valueOf(cover.getImagePath())).into(holder.imageView);
            holder.addContainer.setVisibility(View.GONE);
            holder.badgeContainer.setVisibility(View.GONE);
        }
        else
        {
            ImageLoader.getInstance().loadBitmap(context,R.drawable.loading_icon_3,cover.getImagePath(),holder.imageView);

            // A photo flagged with isCover "1" shows the badge instead of the add container, so
            // only non-cover photos can be tapped to become the cover.
            if (!TextUtils.isEmpty(cover.getIsCover()) && cover.getIsCover().equals("1"))
            {
                holder.addContainer.setVisibility(View.GONE);
                holder.badgeContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.addContainer.setVisibility(View.VISIBLE);
                holder.badgeContainer.setVisibility(View.GONE);
            }
        }

        // Listeners are rebuilt on every bind with the current position, which keeps them in step
        // after SelectClickListener swaps items and refreshes the list.
        holder.addContainer.setOnClickListener(new SelectClickListener(this,position));
        // show remove button according to whether editable or not
        if (editable)
        {
            if (cover.getType().equals("-1"))
            {
                holder.removeView.setVisibility(View.GONE);
            }
            else
            {
                holder.removeView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            holder.removeView.setVisibility(View.GONE);
        }

        holder.removeView.setOnClickListener(new ActionClickListener(this, holder, position));
        holder.imageView.setOnClickListener(new ItemSelectClickListener(this, position, holder));

    }

    final void showPreview(int position)
    {
        // The preview list holds only items whose type is not "-1", while the position handed to
        // the browser is the index in the full list, passed unchanged.
        ArrayList<GoodsCover> previewPhotos = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
        {
            if (!items.get(i).getType().equals("-1"))
            {
                previewPhotos.add(items.get(i));
            }
        }
        ImageLoader.getInstance().openImageBrowserFrom(context,previewPhotos,position,ImageSource.CONFIRM_ORDER.getCode(),false);
    }

    /**
     * Holder for a gallery photo
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Package-visible so ActionClickListener and ItemSelectClickListener can pass these views
         * to ViewIndexListener.
         */
        ImageView imageView;
        ImageView removeView;
        private RelativeLayout addContainer;
        private RelativeLayout badgeContainer;

        public PhotoViewHolder(View itemView)
        {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            removeView = itemView.findViewById(R.id.iv_remove_photo);
            addContainer = itemView.findViewById(R.id.add_container);
            badgeContainer = itemView.findViewById(R.id.container_badge);
        }

    }
}

/*
 * Shows the images of one CommodityDetail as square cells in a three-column grid, limited to a
 * given count. Cell size comes from the screen width, thumbnails load through ImageLoader, and
 * tapping one reports a commodity click in the background and opens the image browser over the
 * full image list at that position.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.albetia.hhbaseutils.interfaces.ImageInfo;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    private Context context;
    private List<? extends ImageInfo> images;
    List<? extends ImageInfo> visibleImages;
    CommodityDetail post;
    private ItemChangeListener callback;


    public ImageGridAdapter(Context context, List<? extends ImageInfo> image, CommodityDetail post, int number) {
        this.context = context;
        this.images = image;
        this.post = post;
        this.callback = callback;

        // When there are more images than number, visibleImages is a subList view of the first
        // number; e.g. 5 images with number 3 show positions 0 to 2, while a list of 3 or fewer is
        // used whole.
        if(this.images.size() > number){
            this.visibleImages = this.images.subList(0,number);
        } else {
            this.visibleImages = this.images;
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

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);

        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        // Elements are cast to ImageItem, so the list must hold ImageItem objects for thumbnails
        // to load.
        ImageItem image = (ImageItem) visibleImages.get(position);
        // 动态计算尺寸
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Width is the screen width less two 10dp and two 8dp gaps, split three ways; if those
        // come to 30 and 24 px on a 1080 px screen, (1080 - 60 - 48) / 3 = 324 px, used for both
        // sides.
        int width = (ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context , 10) * 2 -
                DensityUtil.dip2px(context, 8) * 2) / 3;
        layoutParams.width = width;
        layoutParams.height = width;
        holder.itemView.setLayoutParams(layoutParams);

        // 图片加载
        ImageLoader.getInstance().loadDiskCached(context , R.drawable.default_small_image ,
                image.getThumbImage() , holder.photo , width);
        // 图片浏览
        holder.photo.setOnClickListener(v -> openPreview(position));
    }

    private void openPreview(int position) {
        // A new thread per tap reports the click off the UI thread. The browser gets the full
        // list, not visibleImages; because the visible items are a prefix of it, the position
        // still points at the tapped image.
        new Thread(new ImageDownloadTask(this)).start();
        // 打开预览图片
        ImageLoader.getInstance().openImageBrowser(context, (ArrayList) images, position, true);
    }

    @Override
    public int getItemCount() {
        return visibleImages == null ? 0 : visibleImages.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView photo;

        public ImageViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.iv_photo);
        }
    }
}

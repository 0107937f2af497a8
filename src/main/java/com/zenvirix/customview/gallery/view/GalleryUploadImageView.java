/*
 * Draws a four-column grid of picked images plus a trailing add cell, and rebuilds every child
 * view from the images list whenever that list changes. init must receive a Builder before
 * anything shows, and the Builder's listener decides what a tap does. In ImageListener mode a tap
 * stores pendingPosition and asks the host to pick; the host's paths come back through addImages,
 * which replaces that image or appends. The delete badge on each image calls removeImage, and both
 * paths end by rebuilding the grid and then reporting onImagesUpdated.
 */
package com.zenvirix.customview.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.customview.gallery.model.GalleryImage;
import com.zenvirix.customview.upload.model.UploadImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择待上传图片的图库：每行4格，已选图片后跟一个"+"格（未到上限时）。点"+"或点某张图都回调
 * {@link ImageListener#onAddImage(int)}，选好的图片交给{@link #addImages(ArrayList)}：点的是已有的图时替换它，
 * 否则追加。每张图右上角的"×"删除该图。图片由{@link ImageListener#onLoadImage(String, ImageView)}加载。
 * 设的是{@link GalleryListener}时，点"+"格选图，点某张图预览，选好的图片都追加。
 */
public class GalleryUploadImageView extends LinearLayout {

    /**
     * Cells per row; cell size, row breaks and margins all derive from it.
     */
    private static final int COLUMNS = 4;

    /**
     * Single source for the grid; getChooseImageList hands out this same list, not a copy.
     */
    private final List<UploadImageModel> images = new ArrayList<>();
    private Builder builder;
    /**
     * Index of the cell last tapped in ImageListener mode, or -1; addImages reads it once and then
     * clears it.
     */
    private int pendingPosition = -1;

    public GalleryUploadImageView(Context context) {
        this(context, null);
    }

    public GalleryUploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Until this runs, refresh draws nothing and addImages ignores its input.
     */
    public void init(Builder builder) {
        this.builder = builder;
        refresh();
    }

    /**
     * Changes made through the returned list are not drawn until addImages or removeImage next
     * rebuilds the grid.
     */
    public List<UploadImageModel> getChooseImageList() {
        return images;
    }

    /**
     * 加入选好的图片（本地路径）
     */
    public void addImages(ArrayList<String> paths) {
        // Empty input, or no Builder yet, leaves both the list and pendingPosition untouched.
        if (paths == null || paths.isEmpty() || builder == null) {
            return;
        }
        int start = 0;
        // Only a tap on an existing image replaces: the first path takes its slot and the rest are
        // appended. A tap on the add cell leaves pendingPosition equal to images.size(), which
        // fails this test, so every path appends.
        if (pendingPosition >= 0 && pendingPosition < images.size()) {
            images.set(pendingPosition, new UploadImageModel(paths.get(0)));
            if (builder.listener != null) {
                builder.listener.onImageChanged(pendingPosition, paths.get(0));
            }
            start = 1;
        }
        // Appending stops at maxCount; e.g. with maxCount 9, 7 images and 4 new paths, only 2 are
        // added and the other 2 are dropped.
        for (int i = start; i < paths.size() && images.size() < builder.maxCount; i++) {
            images.add(new UploadImageModel(paths.get(i)));
        }
        // Cleared even when nothing was replaced, so a later call without a new tap always
        // appends.
        pendingPosition = -1;
        refresh();
        notifyUpdated();
    }

    void onCellClick(int position) {
        // GalleryListener takes priority; pendingPosition is never set in that mode, so addImages
        // always appends.
        if (builder.galleryListener != null) {
            if (position >= images.size()) {
                // Reports the room left, e.g. maxCount 9 with 4 images reports 5.
                builder.galleryListener.onAddPhotoClick(builder.maxCount - images.size());
            } else {
                builder.galleryListener.onPreviewImages(position, images);
            }
            return;
        }
        pendingPosition = position;
        if (builder.listener != null) {
            builder.listener.onAddImage(position);
        }
    }

    /**
     * position comes from a delete badge built by the last refresh, and it matches the current
     * list because every change rebuilds the grid.
     */
    void removeImage(int position) {
        UploadImageModel removed = images.remove(position);
        // Rebuilt before the callbacks, so badges capture new indexes: the image after the removed
        // one now sits at position.
        refresh();
        if (builder.galleryListener != null) {
            builder.galleryListener.onImageRemoved(builder.maxCount - images.size(), removed.getImagePath());
        }
        notifyUpdated();
    }

    private void notifyUpdated() {
        if (builder.listener != null) {
            // Listeners get a fresh ArrayList, so changing it does not change the grid's own list.
            builder.listener.onImagesUpdated(images.size(), new ArrayList<GalleryImage>(images));
        }
    }

    private void refresh() {
        removeAllViews();
        if (builder == null) {
            return;
        }
        // Width left after the three gaps, split evenly; e.g. totalWidth 1080 and itemSpace 20
        // give (1080 - 60) / 4 = 255 pixels per square cell.
        int cellSize = (builder.totalWidth - builder.itemSpace * (COLUMNS - 1)) / COLUMNS;
        // The add cell shows only below maxCount; e.g. with maxCount 9, 5 images give 6 cells and
        // 9 images give 9.
        int cellCount = images.size() < builder.maxCount ? images.size() + 1 : images.size();
        LinearLayout row = null;
        for (int i = 0; i < cellCount; i++) {
            // Opens a row at indexes 0, 4, 8 and so on; index 0 always opens one, so row is set
            // before the first cell is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : builder.itemSpace;
                addView(row, rowParams);
            }
            LayoutParams cellParams = new LayoutParams(cellSize, cellSize);
            // The first cell in a row has no left gap, so a full row is 4 cells and 3 gaps, the
            // width used above.
            cellParams.leftMargin = i % COLUMNS == 0 ? 0 : builder.itemSpace;
            row.addView(createCell(i), cellParams);
        }
    }

    private FrameLayout createCell(final int position) {
        FrameLayout cell = new FrameLayout(getContext());
        // The whole cell is clickable, so tapping an image reaches onCellClick just as the add
        // cell does.
        cell.setOnClickListener(v -> onCellClick(position));
        if (position >= images.size()) {
            TextView addView = new TextView(getContext());
            addView.setText("+");
            addView.setTextSize(30);
            addView.setGravity(Gravity.CENTER);
            addView.setBackgroundColor(0xFFF2F2F2);
            cell.addView(addView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return cell;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // ImageListener is used when both are set; with neither, the ImageView stays empty.
        if (builder.listener != null) {
            builder.listener.onLoadImage(images.get(position).getImageUrl(), imageView);
        } else if (builder.galleryListener != null) {
            builder.galleryListener.loadImage(images.get(position).getImageUrl(), imageView);
        }
        TextView deleteView = new TextView(getContext());
        deleteView.setText("×");
        deleteView.setTextColor(0xFFFFFFFF);
        deleteView.setBackgroundColor(0x99000000);
        deleteView.setGravity(Gravity.CENTER);
        // The badge takes its own tap, so pressing it removes the image without also firing the
        // cell's click.
        deleteView.setOnClickListener(v -> removeImage(position));
        // 20 dp in pixels, e.g. 60 at density 3.
        int deleteSize = (int) (20 * getResources().getDisplayMetrics().density);
        cell.addView(deleteView, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
        return cell;
    }

    /**
     * 图库的设置
     */
    public static class Builder {
        /**
         * Once reached, the add cell disappears and addImages stops appending.
         */
        private int maxCount = 9;
        private int itemSpace;
        private int totalWidth;
        private ImageListener listener;
        private GalleryListener galleryListener;

        /**
         * Defaults the grid width to the full screen width in pixels until setTotalWidth changes
         * it.
         */
        public Builder(Context context) {
            totalWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * 格子间距（像素）
         */
        public Builder setItemSpace(int itemSpace) {
            this.itemSpace = itemSpace;
            return this;
        }

        /**
         * 图库总宽度（像素）
         */
        public Builder setTotalWidth(int totalWidth) {
            this.totalWidth = totalWidth;
            return this;
        }

        public Builder setListener(ImageListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSpace(int space) {
            return setItemSpace(space);
        }

        public Builder setWidth(int width) {
            return setTotalWidth(width);
        }

        /**
         * Overload chosen by argument type: a GalleryListener switches taps to add-or-preview, and
         * adding to append-only.
         */
        public Builder setListener(GalleryListener listener) {
            this.galleryListener = listener;
            return this;
        }
    }

    public interface ImageListener {

        /**
         * 点击了第position格（"+"格或某张图），需要选图
         */
        void onAddImage(int position);

        /**
         * 在imageView中显示path的图片
         */
        void onLoadImage(String path, ImageView imageView);

        /**
         * 第position张图换成了path
         */
        void onImageChanged(int position, String path);

        /**
         * 图片有增删，现在共size张
         */
        void onImagesUpdated(int size, List<GalleryImage> images);
    }

    /**
     * Counts passed in are always maxCount minus the current number of images.
     */
    public interface GalleryListener {

        /**
         * 点击了"+"格，最多还可选maxPictureCount张
         */
        void onAddPhotoClick(int maxPictureCount);

        /**
         * 删除了imagePath的图片，现在最多还可选maxPictureCount张
         */
        void onImageRemoved(int maxPictureCount, String imagePath);

        /**
         * 在imageView中显示imgUrl的图片
         */
        void loadImage(String imgUrl, ImageView imageView);

        /**
         * 点击了第position张图，预览全部已选图片
         */
        void onPreviewImages(int position, List<UploadImageModel> images);
    }
}

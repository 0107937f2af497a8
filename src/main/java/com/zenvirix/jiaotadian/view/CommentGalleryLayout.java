/*
 * Lays out a list of gallery images as square thumbnails in horizontal rows of maxRow, stacked
 * vertically. setImageList computes one shared LayoutParams from the given width, clears old
 * children, and picks a one-, two- or three-row builder based on the list size. Each builder
 * creates ImageViews, starts the image load with a default placeholder, and attaches a click
 * listener that receives this layout, the whole list and the image's index.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.DensityUtils;
import com.zenvirix.customview.gallery.model.GalleryImage;
import com.zenvirix.jiaotadian.R;
import app.image.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 按行展示图片的布局，每行 maxRow 张，最多三行
 */
public class CommentGalleryLayout extends LinearLayout {
    /**
     * Also used as the divisor for thumbnail size, so it must be positive; setMaxRow only affects
     * the next setImageList call.
     */
    private int maxRow = 3;

    public CommentGalleryLayout(Context context) {
        this(context, null);
    }

    public CommentGalleryLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentGalleryLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setImageList(ArrayList<? extends GalleryImage> objects, int width, int height) {
        // Subtracts the 5dp gaps (maxRow + 1 of them) and splits the rest evenly. If 5dp converts
        // to 15px and width is 1080, then (1080 - 15 * 4) / 3 = 340px per thumbnail.
        int width_item = (width - DensityUtils.dip2px(getContext(), 5f) * (maxRow + 1)) / maxRow;
        int height_item = (width - DensityUtils.dip2px(getContext(), 5f) * (maxRow + 1)) / maxRow;
        // This single LayoutParams object is set on every ImageView, so changing it would resize
        // all thumbnails.
        LayoutParams lp = new LayoutParams(width_item, height_item);
        lp.topMargin = DensityUtils.dip2px(getContext(), 5);
        lp.leftMargin = DensityUtils.dip2px(getContext(), 5);
        // Clearing first lets the method be called again with a new list without stacking old
        // rows.
        removeAllViews();
        ArrayList<? extends GalleryImage> listdata = objects;
        // With maxRow 3, 7 or more images use three rows, 4 to 6 use two, 1 to 3 use one, and an
        // empty list leaves the layout empty.
        if (listdata.size() > maxRow*2) {
            addThreeRows(listdata, lp);
        } else if (listdata.size() > maxRow && listdata.size() <= maxRow*2) {
            addTwoRows(listdata, lp);
        } else if (listdata.size() <= maxRow && listdata.size() > 0) {
            addSingleRow(listdata, lp);
        }

    }

    /**
     * The first two rows take exactly maxRow images each. The third row takes every remaining
     * image, so it can hold more than maxRow; with 10 images and maxRow 3 the rows hold 3, 3 and
     * 4.
     */
    private void addThreeRows(ArrayList<? extends GalleryImage> listdata, LayoutParams lp) {
        LinearLayout layout_one = new LinearLayout(getContext());
        LinearLayout layout_two = new LinearLayout(getContext());
        LinearLayout layout_three = new LinearLayout(getContext());
        for (int i = 0; i < maxRow; i++) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setLayoutParams(lp);
            ImageLoader.getInstance().loadBitmap(getContext(), R.drawable.default_img,
                    listdata.get(i).getImageUrl(), img);
            layout_one.addView(img);
            img.setOnClickListener(new ThreeRowsTopClickListener(this, listdata, i));
        }
        layout_one.setOrientation(HORIZONTAL);
        addView(layout_one);

        for (int i = maxRow; i < maxRow*2; i++) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setLayoutParams(lp);
            ImageLoader.getInstance().loadBitmap(getContext(), R.drawable.default_img,
                    listdata.get(i).getImageUrl(), img);
            layout_two.addView(img);
            img.setOnClickListener(new ThreeRowsMiddleClickListener(this, listdata, i));
        }
        layout_two.setOrientation(HORIZONTAL);
        addView(layout_two);

        for (int i = maxRow*2; i < listdata.size(); i++) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setLayoutParams(lp);
            ImageLoader.getInstance().loadBitmap(getContext(), R.drawable.default_img,
                    listdata.get(i).getImageUrl(), img);
            layout_three.addView(img);
            img.setOnClickListener(new ThreeRowsBottomClickListener(this, listdata, i));
        }
        layout_three.setOrientation(HORIZONTAL);
        addView(layout_three);
    }

    /**
     * Only called with more than maxRow and at most 2 * maxRow images, so the first row is always
     * full and the second holds the remaining 1 to maxRow.
     */
    private void addTwoRows(ArrayList<? extends GalleryImage> listdata, LayoutParams lp) {
        LinearLayout layout_one = new LinearLayout(getContext());
        LinearLayout layout_two = new LinearLayout(getContext());
        for (int i = 0; i < maxRow; i++) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setLayoutParams(lp);
            ImageLoader.getInstance().loadBitmap(getContext(), R.drawable.default_img,
                    listdata.get(i).getImageUrl(), img);
            layout_one.addView(img);
            img.setOnClickListener(new TwoRowsTopClickListener(this, listdata, i));
        }
        layout_one.setOrientation(HORIZONTAL);
        addView(layout_one);

        for (int i = maxRow; i < listdata.size(); i++) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setLayoutParams(lp);
            ImageLoader.getInstance().loadBitmap(getContext(), R.drawable.default_img,
                    listdata.get(i).getImageUrl(), img);
            layout_two.addView(img);
            img.setOnClickListener(new TwoRowsBottomClickListener(this, listdata, i));
        }
        layout_two.setOrientation(HORIZONTAL);
        addView(layout_two);
    }

    /**
     * Only called with 1 to maxRow images, all in one row.
     */
    private void addSingleRow(ArrayList<? extends GalleryImage> listdata, LayoutParams lp) {
        LinearLayout layout = new LinearLayout(getContext());
        for (int i = 0; i < listdata.size(); i++) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setLayoutParams(lp);
            ImageLoader.getInstance().loadBitmap(getContext(), R.drawable.default_img,
                    listdata.get(i).getImageUrl(), img);
            layout.addView(img);
            img.setOnClickListener(new SingleRowClickListener(this, listdata, i));
        }
        layout.setOrientation(HORIZONTAL);
        addView(layout);
    }

    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }
}

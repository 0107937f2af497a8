package com.zenvirix.jiaotadian.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;

import java.util.List;

/**
 * A titled row of photos: shows the given photo urls (the order's images on the order detail).
 */
public class SelectPhotoView extends LinearLayout {

    public SelectPhotoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SelectPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the title and one picture per url; editable is for the screens that add photos here.
     */
    public void setPhotos(List<String> photos, Context context, Activity activity, boolean editable, String title) {
        removeAllViews();
        TextView titleView = new TextView(context);
        titleView.setText(title);
        addView(titleView);
        LinearLayout row = new LinearLayout(context);
        addView(row);
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (String url : photos) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(imageView, new LayoutParams(size, size));
            ImageLoader.getInstance().loadSimple(context, url, imageView);
        }
    }
}

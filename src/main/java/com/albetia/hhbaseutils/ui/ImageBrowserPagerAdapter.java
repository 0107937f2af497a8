/*
 * Pager adapter for BaseImageBrowserActivity. For each page it builds a full-size ImageView on
 * demand, asks the activity for the image URL, and loads it with Glide. It removes the view when
 * the pager drops the page. The activity is both the Glide context and the click target.
 */
package com.albetia.hhbaseutils.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.albetia.hhbaseutils.interfaces.ImageInfo;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 每页一张图，地址由浏览界面的getImageUrl给出；点击回调浏览界面的onImageClick
 */
class ImageBrowserPagerAdapter extends PagerAdapter {
    private final BaseImageBrowserActivity activity;
    private final List<ImageInfo> images;
    /**
     * A drawable resource id; 0 means no default image.
     */
    private final int defaultImageId;

    ImageBrowserPagerAdapter(BaseImageBrowserActivity activity, List<ImageInfo> images, int defaultImageId) {
        this.activity = activity;
        this.images = images;
        this.defaultImageId = defaultImageId;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by their view, which instantiateItem returns as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageInfo image = images.get(position);
        String url = activity.getImageUrl(image);
        if (defaultImageId != 0) {
            // The same image serves as the placeholder while loading and as the fallback when the
            // load fails.
            Glide.with(activity).load(url).placeholder(defaultImageId).error(defaultImageId).into(imageView);
        } else {
            Glide.with(activity).load(url).into(imageView);
        }
        // Each page captures its own position, so a tap reports the index of the page that was
        // tapped.
        imageView.setOnClickListener(v -> activity.onImageClick(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; nothing else is held per page.
        container.removeView((View) object);
    }
}

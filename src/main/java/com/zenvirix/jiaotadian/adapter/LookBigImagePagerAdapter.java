/*
 * Pages full-screen images for LookBigImageActivity, one inflated page per SimpleInfo. Each page
 * gets a scalable image view, a progress bar and a tap listener that can close the activity. Glide
 * fetches the image as a file, and one of two targets shows it by URI, chosen by the info's
 * checked flag. When the chosen address is empty, the default square placeholder is loaded instead
 * and the progress bar is hidden.
 */
package com.zenvirix.jiaotadian.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.utils.view.scaleimage.ScaleImageView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.SimpleInfo;
import com.zenvirix.jiaotadian.ui.LookBigImageActivity;

import java.util.List;

public class LookBigImagePagerAdapter extends android.support.v4.view.PagerAdapter {
    LookBigImageActivity activity;
    private List<SimpleInfo> images;

    public LookBigImagePagerAdapter(LookBigImageActivity activity, List<SimpleInfo> infos) {
        this.activity = activity;
        this.images = infos;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view added in instantiateItem, since that view is the key.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleInfo info = images.get(position);
        View itemView = View.inflate(activity, R.layout.view_look_big_image_item, null);
        ScaleImageView imageView = (ScaleImageView) ViewUtils.findView(itemView, R.id.hh_img_image_brower);
        ProgressBar progressBar = (ProgressBar) ViewUtils.findView(itemView, R.id.pro_bar);
        imageView.setOnViewTapListener(new TapToCloseListener(this));
        container.addView(itemView);
        loadImage(imageView,info, progressBar);
        // Returning the page view itself lets isViewFromObject match it by identity.
        return itemView;
    }

    private void loadImage(ImageView imageView, SimpleInfo info, ProgressBar progressBar) {
        // Off the main thread nothing is loaded and the progress bar stays visible.
        if (!Util.isOnMainThread()) {
            return;
        }

        // Checked infos take their address from getNickname and use CachedImageTarget; the others
        // go to loadRemoteImage, which uses getAvatarUrl and OriginalImageTarget.
        if (info.isChecked()) {
            if (!TextUtils.isEmpty(info.getNickname())) {
                Glide.with(activity)
                        .load(info.getNickname())
                        .downloadOnly(new CachedImageTarget(this, imageView, progressBar));
            } else {
                // With no address, the empty load only puts the placeholder into the view, so the
                // progress bar is hidden at once because no download follows.
                Glide.with(activity)
                        .load("")
                        .asBitmap()
                        .placeholder(R.drawable.default_square_img)
                        .into(imageView);
                progressBar.setVisibility(View.GONE);
            }
        } else {
            loadRemoteImage(imageView, info, progressBar);
        }
    }

    private void loadRemoteImage(ImageView imageView, SimpleInfo info, ProgressBar progressBar) {
        // Repeats the main-thread check, since Glide requests here are issued from the calling
        // thread.
        if (!Util.isOnMainThread()) {
            return;
        }

        if (!TextUtils.isEmpty(info.getAvatarUrl())) {
            Glide.with(activity)
                    .load(info.getAvatarUrl())
                    .downloadOnly(new OriginalImageTarget(this, imageView, progressBar));
        } else {
            Glide.with(activity)
                    .load("")
                    .asBitmap()
                    .placeholder(R.drawable.default_square_img)
                    .into(imageView);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is destroyed
        // and rebuilt.
        return -2;
    }
}

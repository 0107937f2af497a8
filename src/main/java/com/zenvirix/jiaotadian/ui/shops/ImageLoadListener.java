/*
 * Sizes the goods banner to the shape of the image once the image library delivers its bitmap,
 * then hides the cover image.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.albetia.hhbaseutils.ScreenUtils;

import app.common.DensityUtil;

class ImageLoadListener implements RequestListener<String, Bitmap> {
    final ShopsGoodsInfoActivity activity;

    ImageLoadListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        Log.d("tag", "onException " + e.toString());
        // Returning false lets the image library carry on with its usual failure handling; here
        // the error is only logged.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        RelativeLayout.LayoutParams params;
        // A landscape bitmap keeps its own pixel width with a fixed 216dp height, so a 1080x720
        // image gives a banner 1080px wide. A square or portrait one, such as 600x800, becomes a
        // square as wide as the screen.
        if (width > height) {
            params = new RelativeLayout.LayoutParams(width, DensityUtil.dpToPx(this.activity, 216));
            this.activity.bannerView.setLayoutParams(params);
        } else {
            int screenWidth = ScreenUtils.getScreenWidth(this.activity.getContext());
            params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            this.activity.bannerView.setLayoutParams(params);
        }

        Log.e("tag", "width" + width);
        Log.e("tag", "height" + height);
        this.activity.coverImage.setVisibility(View.GONE);
        // Returning false leaves the image library to deliver the bitmap to its target as usual.
        return false;
    }
}

package com.zenvirix.jiaotadian.adapter.user;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.DensityUtil;

class ImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ComplaintDetailAdapter adapter;
    final LinearLayout layout;
    final ImageView imageView;

    ImagePreDrawListener(ComplaintDetailAdapter adapter, LinearLayout linearLayout, ImageView imageView) {
        this.adapter = adapter;
        this.layout = linearLayout;
        this.imageView = imageView;
    }

    @Override
    public boolean onPreDraw() {
        // The height is the layout height minus dip2px of 25. If dip2px returns 50 and the layout
        // is 300 tall, the line is 250 tall with a top margin of 50.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(adapter.mContext, 2), (layout.getHeight() - DensityUtil.dip2px(adapter.mContext, 25)));
        imageView.setLayoutParams(lp);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = DensityUtil.dip2px(adapter.mContext, 25);
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}

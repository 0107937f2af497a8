package com.zenvirix.jiaotadian.adapter.user;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.common.DensityUtil;

/**
 * Before each draw, sizes the icon line to 2px wide and to the container height plus 10dp.
 */
class DividerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ArticleAdapter adapter;
    final ArticleAdapter.ArticleViewHolder holder;

    DividerPreDrawListener(ArticleAdapter adapter, ArticleAdapter.ArticleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {

        // Returning true lets the draw go ahead. The listener is added again on every bind and is
        // never removed; the line is sized again only when the height changed, since new layout
        // params ask for another layout and so another pre-draw, frame after frame.
        int height = holder.dividerLayout.getHeight() + DensityUtil.dip2px(adapter.context, 10);
        if (holder.iconImage.getLayoutParams() != null && holder.iconImage.getLayoutParams().height == height) {
            return true;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(2 , height);
        holder.iconImage.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = DensityUtil.dip2px(adapter.context , 8);
        return true;
    }
}

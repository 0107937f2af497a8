/*
 * Pager adapter over a fixed list of ready-made page views: each page's key object is the View
 * itself, added to the pager when a page is created and removed when it is destroyed.
 */
package com.zenvirix.jiaotadian.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的 ViewPager 适配器：每页一个已填充好的 View
 */
public class GuidePagerAdapter extends PagerAdapter {
    private final List<View> pageViews;

    public GuidePagerAdapter(List pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // A view can have only one parent, so a page can be added again only after destroyItem has
        // removed it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

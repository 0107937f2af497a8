/*
 * Supplies the banner pager's pages. getCount reads loop mode from the banner on each call.
 * instantiateItem builds a new holder and view per page, bound to the item at the position modulo
 * the data size.
 */
package com.zenvirix.customview.banner.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.customview.banner.holder.HolderCreator;
import com.zenvirix.customview.pager.holder.PageHolder;

import java.util.List;

/**
 * Builds one holder per page from the creator; in loop mode the pages repeat, position modulo the
 * data size picks the item.
 */
class BannerPagerAdapter<T> extends PagerAdapter {
    private final BannerView bannerView;
    private final List<T> pages;
    private final HolderCreator creator;

    BannerPagerAdapter(BannerView bannerView, List<T> pages, HolderCreator creator) {
        this.bannerView = bannerView;
        this.pages = pages;
        this.creator = creator;
    }

    @Override
    public int getCount() {
        // With 3 pages in loop mode the pager sees 3 × 1000 = 3000 pages; otherwise it sees
        // exactly 3.
        return bannerView.isLoopMode() ? pages.size() * bannerView.getLoopRepeat() : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = position % pages.size();
        PageHolder<T> holder = creator.createHolder();
        View view = holder.createView(container.getContext());
        holder.bind(container.getContext(), realPosition, pages.get(realPosition));
        // The click listener is looked up at click time, so a listener set after the page was
        // built still applies.
        view.setOnClickListener(v -> {
            if (bannerView.getPageClickListener() != null) {
                bannerView.getPageClickListener().onPageClick(v, realPosition);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are removed rather than kept; the next instantiateItem builds a new holder.
        container.removeView((View) object);
    }
}

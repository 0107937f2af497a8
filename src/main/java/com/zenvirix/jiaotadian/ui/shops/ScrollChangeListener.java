/*
 * Reacts to scrolling of the goods page. It fades the title bar's background and style with the
 * offset, selects the tab whose section is in view, and requests the next page of related goods at
 * the bottom. Nothing happens until the web view has reported progress (hasRecommend) and the tab
 * titles exist.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    private final ShopsGoodsInfoActivity activity;

    ScrollChangeListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!this.activity.hasRecommend)
            return;
        if (this.activity.tabTitles == null)
            return;
        // Past 510 the bar is opaque white and title style 2 is applied at full strength.
        if (scrollY > 510) {
            ColorDrawable colorDrawable = new ColorDrawable(0xffffffff);
            colorDrawable.setAlpha(255);
            this.activity.popupAnchor.setBackground(colorDrawable);
            this.activity.hintText.setVisibility(View.GONE);
            activity.changeTitleStyle(2, 1);
        } else {
            // Below 510 the tab strip is hidden and the title style switches at 255. Example:
            // scrollY 383 gives style 2 at (383-255)/255 ≈ 0.5, and scrollY 100 gives style 1 at
            // 155/255 ≈ 0.61.
            this.activity.tabLayout.setVisibility(View.GONE);

            if (scrollY > 255) {
                activity.changeTitleStyle(2, ((float) (scrollY - 255) / 255));
            } else {
                activity.changeTitleStyle(1, ((float) (255 - scrollY) / 255));
            }

            ColorDrawable colorDrawable = new ColorDrawable(0xffffffff);
            // Alpha is half the offset, running from 0 at the top to 254 at 509.
            colorDrawable.setAlpha(scrollY / 2);
            this.activity.popupAnchor.setBackground(colorDrawable);
            this.activity.hintText.setVisibility(View.GONE);
        }

        // Select the tab of the section currently scrolled to
        if (this.activity.tabTitles.length == 2) {
            if (scrollY < this.activity.tabViews.get(1).getTop() - activity.tabHeight) {
                this.activity.tabLayout.getTabAt(0).select();
            } else if (scrollY > this.activity.tabViews.get(1).getTop() - activity.tabHeight) {
                this.activity.tabLayout.getTabAt(1).select();
            }
        } else if (this.activity.tabTitles.length == 3) {
            if (scrollY < this.activity.tabViews.get(1).getTop() - activity.tabHeight) {
                this.activity.tabLayout.getTabAt(0).select();
            } else if (scrollY > this.activity.tabViews.get(1).getTop() - activity.tabHeight && scrollY < this.activity.tabViews.get(2).getTop() - activity.tabHeight) {
                this.activity.tabLayout.getTabAt(1).select();
            } else if (scrollY > this.activity.tabViews.get(2).getTop() - activity.tabHeight) {
                this.activity.tabLayout.getTabAt(2).select();
            }
        } else if (this.activity.tabTitles.length == 4) {
            if (scrollY < this.activity.tabViews.get(1).getTop() - activity.tabHeight) {
                this.activity.tabLayout.getTabAt(0).select();
            } else if (scrollY > this.activity.tabViews.get(1).getTop() - activity.tabHeight && scrollY < this.activity.tabViews.get(2).getTop() - activity.tabHeight) {
                this.activity.tabLayout.getTabAt(1).select();
            } else if (scrollY > this.activity.tabViews.get(2).getTop() - activity.tabHeight && scrollY < this.activity.tabViews.get(3).getTop() - activity.tabHeight) {
                this.activity.tabLayout.getTabAt(2).select();
            } else if (scrollY > this.activity.tabViews.get(3).getTop() - activity.tabHeight) {
                this.activity.tabLayout.getTabAt(3).select();
            }
        }

        // Load the next page when scrolled to the bottom
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && this.activity.relatedGoods.size() != 0) {
            if (activity.pageSize > activity.relatedGoods.size()) {
                this.activity.currentPage++;
                activity.loadRelatedGoods();
            }
        }
    }
}

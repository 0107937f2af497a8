/*
 * While the banner pager scrolls, blends the background colour of the current page into that of
 * the next page. The blend is painted onto the owner's header, update card, arc view and refresh
 * layout. From the last page it blends toward page 0, so the colour wraps with the carousel.
 * onPageSelected records the settled page in bannerColorIndex.
 */
package com.zenvirix.jiaotadian.fragment;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.zenvirix.jiaotadian.R;

import org.jivesoftware.smack.util.StringUtils;

/**
 * Banner滑动时根据位置更新背景颜色渐变
 */
class BannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment owner;

    BannerPageListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of zero means the page is at rest, so nothing is repainted. Positions past the
        // end of the list are skipped before any get call.
        if (positionOffset > 0) {
            if (position >= owner.bannerItems.size()) {
                return;
            }

            // An empty colour string or the text "null" falls back to defaultColor. Any other text
            // must parse as a colour, or Color.parseColor throws.
            int color1 = StringUtils.isNullOrEmpty(owner.bannerItems.get(position).getBgColor()) || "null".equals(owner.bannerItems.get(position).getBgColor()) ? owner.defaultColor : Color.parseColor(owner.bannerItems.get(position).getBgColor());
            int color2;
            // From the last page, the next colour comes from page 0. For example, with 3 items,
            // position 2 blends toward item 0.
            if (position == owner.bannerItems.size() - 1) {
                color2 = StringUtils.isNullOrEmpty(owner.bannerItems.get(0).getBgColor()) || "null".equals(owner.bannerItems.get(0).getBgColor()) ? owner.defaultColor : Color.parseColor(owner.bannerItems.get(0).getBgColor());
            } else {
                color2 = StringUtils.isNullOrEmpty(owner.bannerItems.get(position + 1).getBgColor()) || "null".equals(owner.bannerItems.get(position + 1).getBgColor()) ? owner.defaultColor : Color.parseColor(owner.bannerItems.get(position + 1).getBgColor());
            }

            // ArgbEvaluator interpolates each ARGB channel by positionOffset. At 0.5 it gives the
            // midpoint of the two colours.
            int color = (int) (new ArgbEvaluator().evaluate(positionOffset, color1, color2));
            // When colorEnabled is false, the header keeps defaultColor, while the card, the arc
            // and the refresh layout still follow the blend.
            owner.headerBackground.setBackgroundColor(owner.colorEnabled ? color : owner.defaultColor);
            owner.updateCard.setCardBackgroundColor(color);
            owner.arcView.setBgColor(color);

            owner.refreshLayout.setPrimaryColors(color, owner.getContext().getResources().getColor(R.color.main_header_text_color));
        }
    }

    @Override
    public void onPageSelected(int position) {
        owner.bannerColorIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

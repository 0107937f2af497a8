/*
 * Keeps MainNewFragment's header colours in step with the banner ViewPager. While a page is
 * dragged, the background colours of the current and next banner are blended by the scroll offset
 * and applied to the title bar, arc view and refresh header. The settled page index is stored in
 * bannerIndex.
 */
package com.zenvirix.jiaotadian.fragment;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.zenvirix.jiaotadian.R;

import org.jivesoftware.smack.util.StringUtils;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainNewFragment fragment;

    BannerPageChangeListener(MainNewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Blends the background colour between the current banner and the next one while swiping.
     * Items without a colour, or with the text "null", use defaultColor.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of 0 means the page is at rest, so nothing is blended. The bound check keeps
        // get(position) inside bannerList.
        if (positionOffset > 0 && position < fragment.bannerList.size()) {
            int startColor = StringUtils.isNullOrEmpty(fragment.bannerList.get(position).getBgColor()) || "null".equals(fragment.bannerList.get(position).getBgColor()) ?
                    fragment.defaultColor :
                    Color.parseColor(fragment.bannerList.get(position).getBgColor());
            int endColor;
            // From the last banner, the end colour is taken from item 0, so the blend heads
            // towards the first banner.
            if (position == fragment.bannerList.size() - 1) {
                endColor = StringUtils.isNullOrEmpty(fragment.bannerList.get(0).getBgColor()) || "null".equals(fragment.bannerList.get(0).getBgColor()) ?
                        fragment.defaultColor :
                        Color.parseColor(fragment.bannerList.get(0).getBgColor());
            } else {
                endColor = StringUtils.isNullOrEmpty(fragment.bannerList.get(position + 1).getBgColor()) || "null".equals(fragment.bannerList.get(position + 1).getBgColor()) ?
                        fragment.defaultColor :
                        Color.parseColor(fragment.bannerList.get(position + 1).getBgColor());
            }
            // ArgbEvaluator returns startColor at offset 0 and moves towards endColor as the
            // offset nears 1.
            int interpolatedColor = (int) new ArgbEvaluator().evaluate(positionOffset, startColor, endColor);
            // When the app bar is collapsed, the title bar stays on defaultColor, while the arc
            // and refresh header still follow the blend.
            fragment.homeTitleView.setBackgroundColor(fragment.appBarExpanded ? interpolatedColor : fragment.defaultColor);
            fragment.arcView.setBgColor(interpolatedColor);
            fragment.refreshLayout.setPrimaryColors(interpolatedColor,
                    fragment.getContext().getResources().getColor(R.color.grey_99));
        }
    }

    @Override
    public void onPageSelected(int position) {
        fragment.bannerIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}

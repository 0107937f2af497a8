/*
 * Shows or hides SkuSelectDialog's left and right scroll hint icons based on a view's horizontal
 * scroll offset, and does so only while the dialog's scrollable flag is set.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.util.Log;
import android.view.View;

import com.albetia.hhbaseutils.ScreenUtils;

import app.common.DensityUtil;

class ScrollVisibilityListener implements View.OnScrollChangeListener {
    final SkuSelectDialog fragment;

    ScrollVisibilityListener(SkuSelectDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (fragment.scrollable) {
            Log.e("scrollX", scrollX + "");
            Log.e("oldScrollX", oldScrollX + "");
            // The left icon shows once the content is scrolled past the start, that is, at any
            // positive scrollX.
            if (scrollX <= 0) {
                fragment.scrollLeftIcon.setVisibility(View.INVISIBLE);
            } else {
                fragment.scrollLeftIcon.setVisibility(View.VISIBLE);
            }
            // The right icon hides past a threshold of screen width + dp2px(60) + 400. For
            // example, on a 1080-pixel screen where dp2px returns 180, any scrollX above 1660
            // hides it.
            if (scrollX > ScreenUtils.getScreenWidth(fragment.getContext()) + DensityUtil.dp2px(fragment.getContext(), 60) + 400) {
                fragment.scrollRightIcon.setVisibility(View.INVISIBLE);
            } else {
                fragment.scrollRightIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}

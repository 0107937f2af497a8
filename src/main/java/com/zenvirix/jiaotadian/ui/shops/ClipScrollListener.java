/*
 * Slides the activity's relativeClip view sideways as the list scrolls: once dragging starts it
 * moves 60 dp to the right, and once scrolling stops it slides back after a short pause. Both
 * animations are kept in fields, so each phase can cancel the other one before it starts its own.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.support.v7.widget.RecyclerView;
import android.view.animation.TranslateAnimation;

import app.common.DensityUtil;

class ClipScrollListener extends  RecyclerView.OnScrollListener {
    final ConfirmOrderActivity activity;
    TranslateAnimation leftAnimation;
    TranslateAnimation rightAnimation;

    ClipScrollListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // When scrolling stops, any outgoing slide is cancelled first. The return slide then runs
        // from 60 dp right back to 0 and starts 200 ms after the idle state.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (rightAnimation != null) {
                rightAnimation.cancel();
            }
            // The horizontal travel is 60 dp, converted to pixels for the current screen density.
            int lengthFlag = DensityUtil.dpToPx(activity.context, 60);
            leftAnimation = new TranslateAnimation(lengthFlag, 0, 0, 0);
            leftAnimation.setDuration(800);
            // fillAfter keeps the view at offset 0 once the animation ends.
            leftAnimation.setFillAfter(true);
            leftAnimation.setStartOffset(200);
            activity.relativeClip.startAnimation(leftAnimation);
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (leftAnimation != null) {
                leftAnimation.cancel();
            }
            int lengthFlag = DensityUtil.dpToPx(activity.context, 60);
            // The view moves from its resting place to 60 dp right, and fillAfter holds it there
            // until the next idle state.
            rightAnimation = new TranslateAnimation(0, lengthFlag, 0, 0);
            rightAnimation.setDuration(800);
            rightAnimation.setFillAfter(true);
            activity.relativeClip.startAnimation(rightAnimation);
        }
    }
}
